package org.gallarel.android.sdk.internal.session.room.send

import java.util.concurrent.ConcurrentHashMap

/** The local echoes whose sending was called off: the sender queue skips them when it reaches them. */
class CancelSendTracker {
    private val cancelled = ConcurrentHashMap.newKeySet<String>()

    fun markLocalEchoForCancel(eventId: String, roomId: String) {
        cancelled.add("$roomId/$eventId")
    }

    /** Whether [eventId] was called off; the mark is used up. */
    fun consumeCancel(eventId: String, roomId: String): Boolean = cancelled.remove("$roomId/$eventId")
}
