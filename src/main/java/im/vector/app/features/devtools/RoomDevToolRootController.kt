package im.vector.app.features.devtools

import com.airbnb.epoxy.EpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.voyage.app.R

/** The dev tools' menu: explore the room state, or send a custom event or state event. */
class RoomDevToolRootController(
        private val stringProvider: StringProvider,
) : EpoxyController() {

    var interactionListener: DevToolsInteractionListener? = null

    override fun buildModels() {
        menuItem("explore", R.string.dev_tools_explore_room_state, RoomDevToolViewModel.EXPLORE_ROOM_STATE)
        menuItem("sendMessage", R.string.dev_tools_send_custom_event, RoomDevToolViewModel.SEND_CUSTOM_MESSAGE)
        menuItem("sendState", R.string.dev_tools_send_state_event, RoomDevToolViewModel.SEND_CUSTOM_STATE)
    }

    private fun menuItem(id: String, title: Int, action: RoomDevToolAction) {
        add(LoginRedButtonItem_().apply {
            id(id)
            text = stringProvider.getString(title)
            listener = { interactionListener?.processAction(action) }
        })
    }
}

/** What the dev tools' lists and forms send to their view model. */
interface DevToolsInteractionListener {
    fun processAction(action: RoomDevToolAction)
}
