/*
 * Builds the form from the whole view state: a type field, a state key field only when the target
 * is STATE, a multi-line content field and a send button. Each field's change goes through the
 * listener to the view model, whose new state is set back as data, so the fields always show what
 * the state holds.
 */
package im.vector.app.features.devtools

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.form.FormEditTextItem_
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.voyage.app.R

/** The form of a custom event: its type, its state key for a state event, its JSON content. */
class RoomDevToolSendFormController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomDevToolViewState>() {

    var interactionListener: DevToolsInteractionListener? = null

    override fun buildModels(data: RoomDevToolViewState?) {
        val state = data ?: return
        // With no target there is no form to show, and the list stays empty.
        val target = state.sendTarget ?: return
        add(FormEditTextItem_().apply {
            id("type")
            hint = stringProvider.getString(R.string.dev_tools_send_event_type)
            value = state.sendEventType
            onTextChange = { interactionListener?.processAction(`RoomDevToolAction$CustomEventTypeChange`(it)) }
        })
        if (target == RoomDevToolViewState.SendTarget.STATE) {
            add(FormEditTextItem_().apply {
                id("stateKey")
                hint = stringProvider.getString(R.string.dev_tools_send_state_key)
                value = state.sendStateKey
                onTextChange = { interactionListener?.processAction(`RoomDevToolAction$CustomEventStateKeyChange`(it)) }
            })
        }
        add(FormEditTextItem_().apply {
            id("content")
            hint = stringProvider.getString(R.string.dev_tools_send_content)
            value = state.sendContent
            singleLine = false
            // Both a validation failure and a failed send arrive as Fail, so either one shows
            // under the content field.
            errorMessage = (state.sendResult as? Fail)?.error?.message
            onTextChange = { interactionListener?.processAction(`RoomDevToolAction$CustomEventContentChange`(it)) }
        })
        add(LoginRedButtonItem_().apply {
            id("send")
            text = stringProvider.getString(R.string.dev_tools_send)
            // The target is read when the models are built, so the send goes to the place the form
            // was opened for.
            listener = { interactionListener?.processAction(`RoomDevToolAction$SendCustomEvent`(target)) }
        })
    }
}
