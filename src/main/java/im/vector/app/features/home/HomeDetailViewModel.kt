package im.vector.app.features.home

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorDataStore
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

/**
 * Counts, while the home screen is visible, the unread messages of the direct rooms and of the
 * other rooms of the selected space, and follows the sync state.
 */
class HomeDetailViewModel @AssistedInject constructor(
        @Assisted initialState: HomeDetailViewState,
        private val session: Session,
        @Suppress("unused") private val uiStateRepository: DependencyPair,
        @Suppress("unused") private val vectorDataStore: VectorDataStore,
        private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val vectorFeatures: StatelessDependency,
        private val homeScreenVisibility: HomeScreenVisibility,
) : VectorViewModel<HomeDetailViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<HomeDetailViewModel, HomeDetailViewState> {
        override fun create(initialState: HomeDetailViewState): HomeDetailViewModel
    }

    companion object : MavericksViewModelFactory<HomeDetailViewModel, HomeDetailViewState> by hiltMavericksViewModelFactory()

    init {
        session.syncService().getSyncStateFlow().setOnEach { copy(syncState = it) }
        homeScreenVisibility.whileVisible { session.roomService().getRoomSummariesFlow(joinedRooms).map { } }
                .map {
                    val spaceId = spaceStateHandler.getCurrentSpace()?.roomId
                    session.roomService().getRoomSummaries(joinedRooms)
                            .filter { spaceId == null || spaceId in it.flattenParentIds }
                            .partition { it.isDirect }
                }
                .setOnEach { (direct, others) ->
                    copy(
                            notificationCountPeople = RoomAggregateNotificationCount(direct.sumOf { it.notificationCount }, direct.sumOf { it.highlightCount }),
                            notificationCountRooms = RoomAggregateNotificationCount(others.sumOf { it.notificationCount }, others.sumOf { it.highlightCount }),
                    )
                }
    }

    private val joinedRooms get() = roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }
}
