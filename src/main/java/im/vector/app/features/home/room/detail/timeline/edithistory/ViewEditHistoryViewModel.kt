package im.vector.app.features.home.room.detail.timeline.edithistory

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.Session

/**
 * Lists the edits of an event.
 */
class ViewEditHistoryViewModel @AssistedInject constructor(
        @Assisted initialState: ViewEditHistoryViewState,
        private val session: Session,
) : VectorViewModel<ViewEditHistoryViewState, VectorViewModelAction, VectorViewEvents>(initialState)
