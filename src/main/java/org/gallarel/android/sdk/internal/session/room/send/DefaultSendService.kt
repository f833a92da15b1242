package org.gallarel.android.sdk.internal.session.room.send

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable

/** A room's sending: each event is stored as a local echo, then handed to the sender queue. */
class DefaultSendService(
        private val roomId: String,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val localEchoRepository: LocalEchoRepository,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
        private val scope: CoroutineScope,
) {
    fun sendEvent(eventType: String, content: Map<*, *>?): Cancelable {
        @Suppress("UNCHECKED_CAST")
        return sendLocalEcho(localEchoEventFactory.createEvent(roomId, eventType, (content as Map<String, Any>?).orEmpty()))
    }

    fun sendTextMessage(text: CharSequence, msgType: String = "m.text", additionalContent: Map<*, *>? = null): Cancelable =
            sendLocalEcho(localEchoEventFactory.createTextEvent(roomId, msgType, text, additionalContent))

    fun sendFormattedTextMessage(text: CharSequence, formattedText: String, msgType: String = "m.text"): Cancelable =
            sendLocalEcho(localEchoEventFactory.createFormattedTextEvent(roomId, msgType, text, formattedText))

    /** Sends the content of a failed echo again, as a new echo; the failed one goes. */
    fun resendTextMessage(localEcho: TimelineEvent?): Cancelable {
        val failed = localEcho?.takeIf { it.sendState.hasFailed() } ?: return object : Cancelable {}
        cancelSend(failed.eventId)
        return sendEvent(failed.root.type!!, failed.root.content)
    }

    /** Drops a local echo that the queue has not sent. */
    fun cancelSend(eventId: String) {
        eventSenderProcessor.cancel(eventId)
        scope.launch { localEchoRepository.deleteLocalEcho(roomId, eventId) }
    }

    private fun sendLocalEcho(event: Event): Cancelable {
        val job = scope.launch {
            localEchoRepository.createLocalEcho(event)
            eventSenderProcessor.postEvent(event)
        }
        return object : Cancelable {
            override fun cancel() {
                job.cancel()
                cancelSend(event.eventId!!)
            }
        }
    }
}
