package org.gallarel.android.sdk.internal.session.room.timeline

import java.util.concurrent.ConcurrentHashMap

/**
 * Bus that records redactions per room.
 */
class TimelineRedactionSignal {
    /** Number of redactions seen per room. */
    val counters = ConcurrentHashMap<String, Long>()

    fun onRedaction(roomId: String) {
        // A room's first call stores 1 and each later call adds 1, atomically per room.
        counters.merge(roomId, 1L) { a, b -> a + b }
    }
}
