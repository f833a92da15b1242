package im.vector.app.features.poll.create

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Creates a poll in a room.
 */
class CreatePollViewModel(
        initialState: CreatePollViewState,
        private val session: Session,
) : VectorViewModel<CreatePollViewState, Nothing, Nothing>(initialState)
