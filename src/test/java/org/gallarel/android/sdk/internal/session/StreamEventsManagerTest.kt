/*
 * Registers a throwing listener before a recording one, then dispatches one event with initialSync
 * true and one with false. Only the live event is recorded, as roomId/eventId. This shows that
 * initial-sync events reach no listener, and that a throwing listener neither stops the later
 * listener nor lets its exception escape dispatch.
 */
package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.session.events.model.Event
import org.junit.Assert.assertEquals
import org.junit.Test

/** Live events reach every listener, those of an initial sync none, and a failing listener stops nobody. */
class StreamEventsManagerTest {
    @Test
    fun liveEventsSkipInitialSyncAndSurviveAFailingListener() {
        // The manager is taken from DefaultEventStreamService so the test uses the one that
        // service exposes.
        val manager = DefaultEventStreamService(StreamEventsManager()).streamEventsManager
        val heard = mutableListOf<String>()
        manager.addLiveEventListener(object : StreamEventsManager.LiveEventListener {
            override fun onLiveEvent(roomId: String, event: Event) = error("broken")
        })
        manager.addLiveEventListener(object : StreamEventsManager.LiveEventListener {
            override fun onLiveEvent(roomId: String, event: Event) {
                heard += "$roomId/${event.eventId}"
            }
        })
        manager.dispatchLiveEventReceived(Event(type = "m.room.message", eventId = "\$old"), "!r", initialSync = true)
        manager.dispatchLiveEventReceived(Event(type = "m.room.message", eventId = "\$new"), "!r", initialSync = false)
        assertEquals(listOf("!r/\$new"), heard)
    }
}
