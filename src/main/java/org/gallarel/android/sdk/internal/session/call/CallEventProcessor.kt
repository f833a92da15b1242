/*
 * shouldProcess and process run for each inserted event and only queue it. onPostProcess drains
 * the queue, so the signaling handler is called outside the insert step.
 */
package org.gallarel.android.sdk.internal.session.call

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor

/** Collects the call events of a live sync and gives them to the call signaling once they are stored. */
internal class CallEventProcessor(private val callSignalingHandler: CallSignalingHandler) : EventInsertLiveProcessor {
    private val eventsToProcess = mutableListOf<Event>()

    /**
     * Encrypted events are let through because their real type is known only after decryption.
     * Inserts that are not incremental sync are ignored.
     */
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType) =
            insertType == EventInsertType.INCREMENTAL_SYNC && (eventType in CALL_EVENT_TYPES || eventType == EventType.ENCRYPTED)

    override fun process(stores: SessionStores, event: Event) {
        synchronized(eventsToProcess) { eventsToProcess.add(event) }
    }

    override fun onPostProcess() {
        // Copying and clearing under the lock lets process keep adding while the handler runs.
        // Events queued in the meantime wait for the next onPostProcess.
        val events = synchronized(eventsToProcess) { eventsToProcess.toList().also { eventsToProcess.clear() } }
        // An encrypted event whose clear type is not a call type is dropped here, not kept.
        events.filter { it.getClearType() in CALL_EVENT_TYPES }.forEach { callSignalingHandler.onCallEvent(it) }
    }

    companion object {
        private val CALL_EVENT_TYPES = setOf(EventType.CALL_INVITE, EventType.CALL_CANDIDATES, EventType.CALL_ANSWER,
                EventType.CALL_SELECT_ANSWER, EventType.CALL_NEGOTIATE, EventType.CALL_REJECT, EventType.CALL_HANGUP,
                EventType.CALL_REPLACES)
    }
}
