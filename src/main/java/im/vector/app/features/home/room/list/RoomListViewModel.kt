package im.vector.app.features.home.room.list

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.`Alerter$Companion`
import im.vector.app.features.home.HomeScreenVisibility
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.spaces.tags.TagFilterStateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.flow.flow

/**
 * The joined rooms of the selected space (all of them in the home space), newest activity first,
 * narrowed to the names that hold the filter the user types.
 */
class RoomListViewModel @AssistedInject constructor(
        @Assisted initialState: RoomListViewState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
        private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val tagFilterStateHandler: TagFilterStateHandler,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val vectorFeatures: `Alerter$Companion`,
        @Suppress("unused") private val homeScreenVisibility: HomeScreenVisibility,
) : VectorViewModel<RoomListViewState, RoomListAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomListViewModel, RoomListViewState> {
        override fun create(initialState: RoomListViewState): RoomListViewModel
    }

    companion object : MavericksViewModelFactory<RoomListViewModel, RoomListViewState> by hiltMavericksViewModelFactory()

    private val roomFilter = MutableStateFlow(initialState.roomFilter)

    init {
        val queryParams = roomSummaryQueryParams {
            memberships = listOf(Membership.JOIN)
            spaceId = spaceStateHandler.getCurrentSpace()?.roomId
        }
        session.flow().liveRoomSummaries(queryParams, RoomSortOrder.ACTIVITY)
                .combine(roomFilter) { rooms, filter ->
                    filter to rooms.filter { filter.isBlank() || it.displayName.contains(filter, ignoreCase = true) }
                }
                .setOnEach { (filter, rooms) -> copy(roomFilter = filter, rooms = rooms) }
        session.syncService().getSyncRequestStateFlow()
                .setOnEach { copy(isInitialSyncInProgress = it is SyncRequestState.InitialSyncProgressing) }
    }

    override fun handle(action: RoomListAction) {
        when (action) {
            is RoomListAction.FilterWith -> roomFilter.value = action.filter
        }
    }
}
