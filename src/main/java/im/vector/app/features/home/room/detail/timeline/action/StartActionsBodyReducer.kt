/*
 * Sets the message body in the state unless its text already matches.
 */
package im.vector.app.features.home.room.detail.timeline.action

internal class StartActionsBodyReducer(
        private val body: CharSequence,
) : Function1<MessageActionState, MessageActionState> {
    override fun invoke(state: MessageActionState): MessageActionState {
        // Text-only comparison, so span differences are ignored.
        if (state.messageBody.toString() == body.toString()) return state
        return state.copy(messageBody = body)
    }
}
