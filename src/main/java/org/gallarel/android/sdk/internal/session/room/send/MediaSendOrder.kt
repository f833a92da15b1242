package org.gallarel.android.sdk.internal.session.room.send

import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * The session's order of media sends, shared by the send services and the sending dispatcher worker:
 * a room's media echoes go to the sender queue in the order they were made, whatever order their
 * uploads end in. An echo whose upload failed lets those behind it go.
 */
class MediaSendOrder {
    /** Hands an event to the session's sender queue; set by the room send services. */
    @Volatile
    var sender: ((Event) -> Unit)? = null

    /** Per room, the media echoes waiting for their upload, in order; an uploaded one holds its event. */
    private val waiting = HashMap<String, LinkedHashMap<String, Event?>>()

    fun enqueue(roomId: String, eventId: String) = synchronized(waiting) {
        waiting.getOrPut(roomId) { LinkedHashMap() }[eventId] = null
    }

    /** [event]'s media is uploaded: it goes when the echoes before it went. */
    fun onUploaded(event: Event) = release(event.roomId!!, event.eventId!!, event)

    fun onFailed(roomId: String, eventId: String) = release(roomId, eventId, null)

    private fun release(roomId: String, eventId: String, event: Event?) {
        val ready = synchronized(waiting) {
            val room = waiting[roomId]
            if (room == null || eventId !in room) return@synchronized listOfNotNull(event)
            if (event == null) room.remove(eventId) else room[eventId] = event
            val head = room.entries.takeWhile { it.value != null }
            head.map { it.key }.forEach(room::remove)
            head.mapNotNull { it.value }
        }
        ready.forEach { sender?.invoke(it) }
    }
}
