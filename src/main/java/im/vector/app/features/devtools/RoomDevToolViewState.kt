package im.vector.app.features.devtools

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.events.model.Event

data class RoomDevToolViewState(
        val roomId: String = "",
        /** Whether the state explorer is open. */
        val exploring: Boolean = false,
        /** The room's state events, read when the state explorer opens. */
        val stateEvents: List<Event> = emptyList(),
        /** The state type whose events the explorer lists, or null for the list of types. */
        val currentStateType: String? = null,
        /** The event whose content the explorer shows. */
        val selectedEvent: Event? = null,
        val searchQuery: String = "",
        /** The custom event being written: where it goes, its type, state key and JSON content. */
        val sendTarget: SendTarget? = null,
        val sendEventType: String = "",
        val sendStateKey: String = "",
        val sendContent: String = "",
        val sendEncrypted: Boolean = false,
        val sendResult: Async<Unit> = Uninitialized,
        /** The shown state event's content as the editor holds it, or null while it is not edited. */
        val editedContent: String? = null,
) : MavericksState {

    constructor(roomId: String) : this(roomId = roomId, stateEvents = emptyList())

    /** Where a custom event goes: the room's state or its timeline. */
    enum class SendTarget { STATE, MESSAGE }
}
