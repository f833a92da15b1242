package org.gallarel.android.sdk.internal.session.call

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import java.util.concurrent.CopyOnWriteArraySet

/** Told of the call events that reach this user from others. */
fun interface CallListener {
    fun onCallEvent(event: Event)
}

/**
 * Hands the call events that sync brings to the call listeners: those the user's own devices sent
 * and invites whose lifetime has run out are left out.
 */
class CallSignalingHandler internal constructor(
        private val activeCallHandler: ActiveCallHandler,
        private val mxCallFactory: MxCallFactory,
        private val userId: String,
        private val clock: DefaultClock,
) {
    private val callListeners = CopyOnWriteArraySet<CallListener>()

    fun addCallListener(listener: CallListener) {
        callListeners.add(listener)
    }

    fun removeCallListener(listener: CallListener) {
        callListeners.remove(listener)
    }

    fun onCallEvent(event: Event) {
        if (event.senderId == userId) return
        if (event.getClearType() == EventType.CALL_INVITE && isExpired(event)) return
        callListeners.forEach { it.onCallEvent(event) }
    }

    /** An invite rings for its "lifetime" (ms) from when the server received it. */
    private fun isExpired(event: Event): Boolean {
        val lifetime = (event.getClearContent()?.get("lifetime") as? Number)?.toLong() ?: return false
        val sentAt = event.originServerTs ?: return false
        return clock.epochMillis() - sentAt > lifetime
    }
}
