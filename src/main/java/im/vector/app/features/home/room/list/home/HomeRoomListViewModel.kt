/*
 * Feeds the home room list from two live room queries: joined rooms, ordered by activity and
 * optionally re-sorted by name, and pending invites, of which only the count is kept. Both queries
 * start in init and run for the life of the view model, each writing its result into state through
 * setOnEach.
 */
package im.vector.app.features.home.room.list.home

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.DrawableProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.spaces.tags.TagFilterStateHandler
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

/**
 * The joined rooms of the selected space (every room in the home space), by name or by newest
 * activity as the user's layout preference says, with the count of pending invites.
 */
class HomeRoomListViewModel @AssistedInject constructor(
        @Assisted initialState: HomeRoomListViewState,
        private val session: Session,
        private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val tagFilterStateHandler: TagFilterStateHandler,
        private val preferencesStore: HomeLayoutPreferencesStore,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val drawableProvider: DrawableProvider,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) : VectorViewModel<HomeRoomListViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<HomeRoomListViewModel, HomeRoomListViewState> {
        override fun create(initialState: HomeRoomListViewState): HomeRoomListViewModel
    }

    /**
     * Mavericks creates the view model through this companion, which goes through Hilt and the
     * assisted factory so the initial state can be passed in.
     */
    companion object : MavericksViewModelFactory<HomeRoomListViewModel, HomeRoomListViewState> by hiltMavericksViewModelFactory()

    init {
        val joinedRooms = roomSummaryQueryParams {
            memberships = listOf(Membership.JOIN)
            // The space is read once, when the view model is created; switching space later does
            // not change this query.
            spaceId = spaceStateHandler.getCurrentSpace()?.roomId
        }
        /**
         * combine waits for both flows to emit once, then re-emits whenever either changes. With
         * name ordering on, the activity order is re-sorted case-insensitively and stably: "beta",
         * "Alpha" becomes "Alpha", "beta", and equal names keep their activity order.
         */
        session.flow().liveRoomSummaries(joinedRooms, RoomSortOrder.ACTIVITY)
                .combine(preferencesStore.isAZOrderingEnabledFlow) { rooms, isAZOrdering ->
                    if (isAZOrdering) rooms.sortedBy { it.displayName.lowercase() } else rooms
                }
                .setOnEach { copy(rooms = it) }
        /**
         * Unlike the joined-room query, this one sets no space; only the number of results is
         * kept.
         */
        session.flow().liveRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.INVITE) })
                .setOnEach { copy(invitesCount = it.size) }
    }
}
