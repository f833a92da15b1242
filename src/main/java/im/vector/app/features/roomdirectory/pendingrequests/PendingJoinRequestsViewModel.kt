/*
 * Takes no actions; its only work is to keep knockedRooms equal to the session's rooms whose
 * membership is knock.
 */
package im.vector.app.features.roomdirectory.pendingrequests

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Keeps the list of the rooms the user knocked on in step with the room summaries.
 */
class PendingJoinRequestsViewModel(
        initialState: PendingJoinRequestsViewState,
        session: Session,
) : VectorViewModel<PendingJoinRequestsViewState, Nothing, Nothing>(initialState) {

    init {
        // setOnEach copies each emission into the state for as long as the view model lives, so a
        // room drops off the list once its membership is no longer knock.
        session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.KNOCK) })
                .setOnEach { copy(knockedRooms = it) }
    }

    companion object : MavericksViewModelFactory<PendingJoinRequestsViewModel, PendingJoinRequestsViewState> by hiltMavericksViewModelFactory()
}
