package im.vector.app.features.spaces.leave

import im.vector.app.SpaceStateHandler
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Lists the joined rooms of the space the user leaves, so that some can be left with it.
 */
class SpaceLeaveAdvancedViewModel(
        initialState: SpaceLeaveAdvanceViewState,
        session: Session,
        @Suppress("unused") private val spaceStateHandler: SpaceStateHandler,
) : VectorViewModel<SpaceLeaveAdvanceViewState, Nothing, Nothing>(initialState) {

    init {
        session.roomService().getRoomSummariesFlow(roomSummaryQueryParams {
            spaceId = initialState.spaceId
            memberships = listOf(Membership.JOIN)
        }).setOnEach { summaries -> copy(allChildren = summaries.filter { it.roomId != spaceId }) }
    }
}
