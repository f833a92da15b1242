/*
 * Fills the invite sheet's state with the summary of the space named by spaceId, at creation.
 */
package im.vector.app.features.spaces.invite

import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Shows the invite to a space, from its summary.
 */
class SpaceInviteBottomSheetViewModel(
        initialState: SpaceInviteBottomSheetState,
        session: Session,
        @Suppress("unused") private val errorFormatter: DefaultErrorFormatter,
) : VectorViewModel<SpaceInviteBottomSheetState, Nothing, Nothing>(initialState) {

    init {
        // Read once; later changes to the space do not update the state.
        setState { copy(summary = session.roomService().getRoomSummary(spaceId)) }
    }
}
