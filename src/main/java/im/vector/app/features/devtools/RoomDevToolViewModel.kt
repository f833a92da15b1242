/*
 * Holds the dev tools' whole screen state and turns each action into a new state: the menu actions
 * open the state explorer or the custom event form, the explorer actions pick a type and an event,
 * and the editor and form actions record typed text. The two send paths validate the typed type
 * and JSON, mark the result Loading, then call the room's state or send service in viewModelScope
 * and record Success or a Fail whose message the form or editor shows.
 */
package im.vector.app.features.devtools

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.error.ErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * The room's developer tools: its state events, its account data and custom events.
 */
class RoomDevToolViewModel(
        initialState: RoomDevToolViewState,
        private val errorFormatter: ErrorFormatter,
        private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<RoomDevToolViewState, RoomDevToolAction, Nothing>(initialState) {

    /**
     * handle matches the menu actions below by equality, so callers pass these values.
     */
    companion object : MavericksViewModelFactory<RoomDevToolViewModel, RoomDevToolViewState> by hiltMavericksViewModelFactory() {
        /** The room-wide state types the explorer reads (state key ""). */
        val EXPLORED_STATE_TYPES = setOf(
                EventType.STATE_ROOM_CREATE, EventType.STATE_ROOM_NAME, EventType.STATE_ROOM_TOPIC, EventType.STATE_ROOM_AVATAR,
                EventType.STATE_ROOM_CANONICAL_ALIAS, EventType.STATE_ROOM_JOIN_RULES, EventType.STATE_ROOM_HISTORY_VISIBILITY,
                EventType.STATE_ROOM_GUEST_ACCESS, EventType.STATE_ROOM_POWER_LEVELS, EventType.STATE_ROOM_ENCRYPTION,
                EventType.STATE_ROOM_TOMBSTONE, EventType.STATE_ROOM_PINNED_EVENT, EventType.STATE_ROOM_SERVER_ACL,
        )
        // The menu's parameterless actions, which R8 left as instances of one class.
        val EXPLORE_ROOM_STATE = `RoomDevToolAction$MenuEdit`.INSTANCE
        val SEND_CUSTOM_MESSAGE = `RoomDevToolAction$MenuEdit`.SEND_CUSTOM_MESSAGE
        val SEND_CUSTOM_STATE = `RoomDevToolAction$MenuEdit`.SEND_CUSTOM_STATE
        val BACK = `RoomDevToolAction$MenuEdit`.BACK
        /** Opens the shown state event's content in the editor. */
        val MENU_EDIT = `RoomDevToolAction$MenuEdit`.MENU_EDIT
        /** Sends the edited content as the state event, with its type and state key. */
        val MENU_ITEM_SEND = `RoomDevToolAction$MenuEdit`.MENU_ITEM_SEND
    }

    /**
     * Looked up again on each read from the current roomId; when the session has no such room it
     * is null, EXPLORE_ROOM_STATE then shows an empty list and both sends return without a change.
     */
    private val room get() = session.roomService().getRoom(awaitRoomId())

    /**
     * Reads roomId synchronously from the current state.
     */
    private fun awaitRoomId() = com.airbnb.mvrx.withState(this) { it.roomId }

    /**
     * Each action is reduced by setState, except the two sends, which validate first; actions not
     * listed fall to else and are ignored.
     */
    override fun handle(action: RoomDevToolAction) {
        when (action) {
            // The listed types are read once, when the explorer opens; the type and event are
            // cleared so it always opens at the list of types.
            EXPLORE_ROOM_STATE -> setState {
                copy(stateEvents = room?.stateService()?.getStateEvents(EXPLORED_STATE_TYPES, QueryStringValue.IsNull).orEmpty(),
                        exploring = true, currentStateType = null, selectedEvent = null)
            }
            // sendResult is reset so the form opens without an earlier error, while the typed
            // type, state key and content are kept from the last form.
            SEND_CUSTOM_MESSAGE -> setState { copy(sendTarget = RoomDevToolViewState.SendTarget.MESSAGE, sendResult = com.airbnb.mvrx.Uninitialized) }
            SEND_CUSTOM_STATE -> setState { copy(sendTarget = RoomDevToolViewState.SendTarget.STATE, sendResult = com.airbnb.mvrx.Uninitialized) }
            // Serialises the selected event's content as indented JSON, with no content giving {};
            // with no selected event editedContent becomes null and the activity keeps the
            // explorer.
            MENU_EDIT -> setState {
                copy(editedContent = selectedEvent?.let { MoshiProvider.providesMoshi().adapter(Any::class.java).indent("  ").toJson(it.content.orEmpty()) },
                        sendResult = com.airbnb.mvrx.Uninitialized)
            }
            MENU_ITEM_SEND -> sendEditedStateEvent()
            // Steps out one layer, innermost first: with an event open in the editor, four presses
            // clear the editor, the event, the type, then close the explorer, and that last step
            // also closes the form. The activity sends BACK only while exploring or a form is open
            // and finishes otherwise.
            BACK -> setState {
                when {
                    editedContent != null -> copy(editedContent = null)
                    selectedEvent != null -> copy(selectedEvent = null)
                    currentStateType != null -> copy(currentStateType = null)
                    else -> copy(sendTarget = null, exploring = false)
                }
            }
            is `RoomDevToolAction$ShowStateEventType` -> setState { copy(currentStateType = action.stateEventType) }
            is `RoomDevToolAction$ShowStateEvent` -> setState { copy(selectedEvent = action.event) }
            is `RoomDevToolAction$UpdateSearchQuery` -> setState { copy(searchQuery = action.query) }
            is `RoomDevToolAction$CustomEventTypeChange` -> setState { copy(sendEventType = action.type) }
            is `RoomDevToolAction$CustomEventStateKeyChange` -> setState { copy(sendStateKey = action.stateKey) }
            is `RoomDevToolAction$CustomEventContentChange` -> setState { copy(sendContent = action.content) }
            is `RoomDevToolAction$CustomEventEncryptChange` -> setState { copy(sendEncrypted = action.encrypt) }
            is `RoomDevToolAction$UpdateContentText` -> setState { copy(editedContent = action.contentJson, sendResult = com.airbnb.mvrx.Uninitialized) }
            is `RoomDevToolAction$SendCustomEvent` -> sendCustomEvent(action.target)
            else -> Unit
        }
    }

    /**
     * Runs against one snapshot of the state, so the coroutine below sends the type, state key and
     * content as they were at the tap.
     */
    private fun sendCustomEvent(target: RoomDevToolViewState.SendTarget) = com.airbnb.mvrx.withState(this) { state ->
        val room = room ?: return@withState
        // The type is trimmed and must not be empty, so a type of only spaces fails here with the
        // no-type message.
        val type = state.sendEventType.trim()
        if (type.isEmpty()) {
            setState { copy(sendResult = Fail(IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_no_message_type)))) }
            return@withState
        }
        @Suppress("UNCHECKED_CAST")
        val content = try {
            // Any exception from parsing is caught and, like a null or non-map result, ends at the
            // malformed-event error below.
            MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(state.sendContent) as? Map<String, Any>
        } catch (failure: Exception) {
            null
        }
        if (content == null) {
            setState { copy(sendResult = Fail(IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_malformed_event)))) }
            return@withState
        }
        // Set before launching, so an error from a previous try disappears from the form while
        // this one runs.
        setState { copy(sendResult = Loading()) }
        viewModelScope.launch {
            try {
                // A state event goes with the typed state key, which may be empty; otherwise the
                // event goes to the timeline.
                if (target == RoomDevToolViewState.SendTarget.STATE) {
                    room.stateService().sendStateEvent(type, state.sendStateKey, content, null)
                } else {
                    room.sendService().sendEvent(type, content)
                }
                // Clearing sendTarget makes the activity leave the form: back to the explorer if
                // it is open, else to the menu.
                setState { copy(sendResult = Success(Unit), sendTarget = null) }
            } catch (failure: Throwable) {
                // Wrapped so the Fail's message is the formatter's readable text, which the form
                // shows.
                setState { copy(sendResult = Fail(IllegalStateException(errorFormatter.toHumanReadable(failure)))) }
            }
        }
    }

    /**
     * Unlike sendCustomEvent, this reads the state inside the coroutine and validates there.
     */
    private fun sendEditedStateEvent() {
        viewModelScope.launch {
            // The edits typed just before the tap are reduced into the state first.
            val state = awaitState()
            // With no room or no selected event nothing happens and sendResult is left as it was.
            val room = room ?: return@launch
            val event = state.selectedEvent ?: return@launch
            val text = state.editedContent.orEmpty()
            // Text of only spaces counts as blank and gives the no-content error, which the editor
            // shows.
            if (text.isBlank()) {
                setState { copy(sendResult = Fail(IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_no_content)))) }
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val content = try {
                MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(text) as? Map<String, Any>
            } catch (failure: Exception) {
                null
            }
            if (content == null) {
                setState { copy(sendResult = Fail(IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_malformed_event)))) }
                return@launch
            }
            setState { copy(sendResult = Loading()) }
            try {
                // A null type or state key is sent as an empty string.
                room.stateService().sendStateEvent(event.type.orEmpty(), event.stateKey.orEmpty(), content, null)
                // Clearing the editor and the event returns the activity to the list of that
                // event's type, since currentStateType is kept.
                setState { copy(sendResult = Success(Unit), editedContent = null, selectedEvent = null) }
            } catch (failure: Throwable) {
                // Wrapped so the editor's error shows the formatter's readable text.
                setState { copy(sendResult = Fail(IllegalStateException(errorFormatter.toHumanReadable(failure)))) }
            }
        }
    }
}
