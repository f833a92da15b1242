package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.session.events.model.Event
import java.util.concurrent.CopyOnWriteArraySet

/** Hands each event that sync brings live to the listeners of the event stream. */
class StreamEventsManager {
    interface LiveEventListener {
        fun onLiveEvent(roomId: String, event: Event) = Unit
        fun onLiveToDeviceEvent(event: Event) = Unit
    }

    private val listeners = CopyOnWriteArraySet<LiveEventListener>()

    fun addLiveEventListener(listener: LiveEventListener) {
        listeners.add(listener)
    }

    fun removeLiveEventListener(listener: LiveEventListener) {
        listeners.remove(listener)
    }

    /** Events of an initial sync are history, not live, and reach nobody. */
    fun dispatchLiveEventReceived(event: Event, roomId: String, initialSync: Boolean) {
        if (initialSync) return
        listeners.forEach { runCatching { it.onLiveEvent(roomId, event) } }
    }

    fun dispatchOnLiveToDevice(event: Event) {
        listeners.forEach { runCatching { it.onLiveToDeviceEvent(event) } }
    }
}
