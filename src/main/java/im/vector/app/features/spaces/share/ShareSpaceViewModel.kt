/*
 * Loads the summary of the shared space into state once, at creation.
 */
package im.vector.app.features.spaces.share

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Shares a space: its summary gives its name and alias.
 */
class ShareSpaceViewModel(
        initialState: ShareSpaceViewState,
        session: Session,
) : VectorViewModel<ShareSpaceViewState, Nothing, Nothing>(initialState) {

    init {
        // spaceId is the state's own; with no summary the sheet shows the id, and later changes to
        // the summary are not read.
        setState { copy(spaceSummary = session.roomService().getRoomSummary(spaceId)) }
    }

    companion object : MavericksViewModelFactory<ShareSpaceViewModel, ShareSpaceViewState> by hiltMavericksViewModelFactory()
}
