package org.gallarel.android.sdk.internal.session.room.send

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.util.time.Clock
import java.util.UUID

/** Builds the events the user sends, as local echoes: a "$local." id (also the transaction id), the user as sender, the time now. */
class LocalEchoEventFactory internal constructor(private val userId: String, private val clock: Clock) {
    fun createTextEvent(roomId: String, msgType: String, text: CharSequence, additionalContent: Map<*, *>? = null): Event {
        @Suppress("UNCHECKED_CAST")
        val extra = (additionalContent as Map<String, Any>?).orEmpty()
        return createEvent(roomId, EventType.MESSAGE, extra + mapOf("msgtype" to msgType, "body" to text.toString()))
    }

    fun createFormattedTextEvent(roomId: String, msgType: String, text: CharSequence, formattedText: String): Event =
            createEvent(roomId, EventType.MESSAGE, mapOf("msgtype" to msgType, "body" to text.toString(),
                    "format" to "org.matrix.custom.html", "formatted_body" to formattedText))

    fun createEvent(roomId: String, type: String, content: Map<String, Any>): Event {
        val localId = "\$local." + UUID.randomUUID()
        return Event(type = type, eventId = localId, content = content, originServerTs = clock.epochMillis(), senderId = userId,
                roomId = roomId, unsignedData = UnsignedData(age = null, transactionId = localId))
    }
}
