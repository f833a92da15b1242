/*
 * Keeps the breadcrumbs state in step with the session's room list. In init it starts collecting
 * the summaries of joined rooms. From each emission it keeps the rooms that have a breadcrumbs
 * index, orders them by that index and writes the list into state, which the fragment renders. The
 * collection lasts as long as the view model. The factory lets Hilt supply the session while
 * Mavericks supplies the initial state.
 */
package im.vector.app.features.home.room.breadcrumbs

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

/**
 * The joined rooms that are in the breadcrumbs, in breadcrumbs order.
 */
class BreadcrumbsViewModel @AssistedInject constructor(
        @Assisted initialState: BreadcrumbsViewState,
        private val session: Session,
) : VectorViewModel<BreadcrumbsViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<BreadcrumbsViewModel, BreadcrumbsViewState> {
        override fun create(initialState: BreadcrumbsViewState): BreadcrumbsViewModel
    }

    companion object : MavericksViewModelFactory<BreadcrumbsViewModel, BreadcrumbsViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Each emission rebuilds the whole list. Rooms marked NOT_IN_BREADCRUMBS are dropped and
         * the rest are sorted ascending, so indices 2, 0 and 1 come out as 0, 1, 2. Only JOIN
         * memberships are queried, so invited or left rooms never appear.
         */
        session.flow().liveRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .map { rooms ->
                    rooms.filter { it.breadcrumbsIndex != RoomSummary.NOT_IN_BREADCRUMBS }.sortedBy { it.breadcrumbsIndex }
                }
                .setOnEach { copy(asyncBreadcrumbs = it) }
    }
}
