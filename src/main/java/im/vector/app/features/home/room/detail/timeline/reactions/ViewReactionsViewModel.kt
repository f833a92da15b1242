package im.vector.app.features.home.room.detail.timeline.reactions

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.Session

/**
 * Lists who reacted to an event, and when.
 */
class ViewReactionsViewModel @AssistedInject constructor(
        @Assisted initialState: DisplayReactionsViewState,
        private val session: Session,
        private val dateFormatter: VectorDateFormatter,
) : VectorViewModel<DisplayReactionsViewState, VectorViewModelAction, VectorViewEvents>(initialState)
