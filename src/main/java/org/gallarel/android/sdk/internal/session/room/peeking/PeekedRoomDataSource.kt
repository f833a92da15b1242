package org.gallarel.android.sdk.internal.session.room.peeking

import kotlinx.coroutines.flow.MutableStateFlow
import org.gallarel.android.sdk.api.query.QueryStateEventValue
import org.gallarel.android.sdk.api.query.stateKey
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.peeking.LiveRoomPeekSnapshot

/** What is known of a peeked room: its state and the events loaded so far, oldest first, with the token to load older ones. */
class PeekedRoomDataSource(snapshot: LiveRoomPeekSnapshot) {
    @Suppress("UNCHECKED_CAST")
    val stateEventsFlow = MutableStateFlow(snapshot.stateEvents as List<Event>)

    @Suppress("UNCHECKED_CAST")
    val eventsFlow = MutableStateFlow(snapshot.timelineEvents as List<Event>)

    @Volatile var backwardToken: String? = snapshot.backwardToken

    @Volatile var forwardToken: String? = null

    /** Adds newer events; their state events replace the state of the same type and key. */
    @Synchronized
    fun addNewer(events: List<Event>) {
        eventsFlow.value = eventsFlow.value + events.filter { new -> eventsFlow.value.none { it.eventId == new.eventId } }
        mergeState(events.filter { it.stateKey != null }, replace = true)
    }

    /** Adds older events, given newest first, and the member state that came with them where none is known. */
    @Synchronized
    fun addOlder(events: List<Event>, stateEvents: List<Event>) {
        eventsFlow.value = events.reversed() + eventsFlow.value
        mergeState(stateEvents, replace = false)
    }

    private fun mergeState(events: List<Event>, replace: Boolean) {
        val state = LinkedHashMap<Pair<String?, String?>, Event>()
        stateEventsFlow.value.forEach { state[it.type to it.stateKey] = it }
        events.forEach { if (replace || (it.type to it.stateKey) !in state) state[it.type to it.stateKey] = it }
        stateEventsFlow.value = state.values.toList()
    }

    companion object {
        fun filterStateEvents(events: List<Event>, types: Set<String>, stateKey: QueryStateEventValue): List<Event> =
                events.filter { event -> event.type in types && stateKey.stateKey().let { it == null || event.stateKey == it } }
    }
}
