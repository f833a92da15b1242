/*
 * Validates one Create action and sends the poll through the send service of the room named in
 * state. The question is checked before the answers, so each attempt posts at most one error.
 */
package im.vector.app.features.poll.create

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom

/**
 * Creates a poll in a room: the question and at least [MIN_OPTIONS] answers, each trimmed, with
 * blank answers left out; the poll is sent only when both hold.
 */
class CreatePollViewModel(
        initialState: CreatePollViewState,
        private val session: Session,
) : VectorViewModel<CreatePollViewState, CreatePollAction, CreatePollViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<CreatePollViewModel, CreatePollViewState> by hiltMavericksViewModelFactory() {
        /**
         * NotEnoughOptionsError carries this value, so the toast can show the number needed.
         */
        const val MIN_OPTIONS = 2
    }

    override fun handle(action: CreatePollAction) {
        when (action) {
            is CreatePollAction.Create -> withState { state ->
                val question = action.question.trim()
                // Example: lines " Yes ", "" and "No " become ["Yes", "No"], which is two answers
                // and enough.
                val options = action.options.map { it.trim() }.filter { it.isNotEmpty() }
                when {
                    question.isEmpty() -> _viewEvents.post(CreatePollViewEvents.EmptyQuestionError)
                    options.size < MIN_OPTIONS -> _viewEvents.post(CreatePollViewEvents.NotEnoughOptionsError(MIN_OPTIONS))
                    else -> {
                        // The room is looked up by the id in state. The ?. calls skip sending when
                        // no room or send service is returned.
                        session.getRoom(state.roomId)?.sendService()?.sendPoll(question, ArrayList(options), action.pollType)
                        _viewEvents.post(CreatePollViewEvents.Success)
                    }
                }
            }
        }
    }
}
