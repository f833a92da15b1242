package org.gallarel.android.sdk.internal.session.room.send

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import timber.log.Timber
import java.util.UUID

/**
 * The sender queue: sends the posted local echoes one after the other, in the order posted, each under
 * its local id as transaction id, and keeps each echo's send state (SENDING, then SENT or UNDELIVERED
 * with the server's error).
 */
class EventSenderProcessorCoroutine(
        private val roomAPI: RoomAPI,
        private val localEchoRepository: LocalEchoRepository,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val cancelSendTracker: CancelSendTracker,
        scope: CoroutineScope,
) {
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (task in queue) task()
        }
    }

    fun postEvent(event: Event): Cancelable {
        queue.trySend { if (!cancelSendTracker.consumeCancel(event.eventId!!, event.roomId!!)) send(event) }
        return object : Cancelable {
            override fun cancel() = cancel(event.eventId!!, event.roomId!!)
        }
    }

    /** Redacts [eventId] in its turn, with [reason]; a failure is logged. */
    fun postRedaction(eventId: String, roomId: String, reason: String?): Cancelable {
        val txnId = "\$local." + UUID.randomUUID()
        queue.trySend {
            runCatching {
                executeRequest(globalErrorReceiver, canRetry = true) {
                    roomAPI.redactEvent(txnId, roomId, eventId, reason?.let { mapOf("reason" to it) }.orEmpty())
                }
            }.onFailure { Timber.w(it, "Failed to redact $eventId") }
        }
        return object : Cancelable {}
    }

    /** The echo is not sent if the queue has not reached it yet. */
    fun cancel(eventId: String, roomId: String) {
        cancelSendTracker.markLocalEchoForCancel(eventId, roomId)
    }

    private suspend fun send(event: Event) {
        val eventId = event.eventId!!
        val roomId = event.roomId!!
        try {
            localEchoRepository.updateSendState(eventId, roomId, SendState.SENDING)
            val response = executeRequest(globalErrorReceiver, canRetry = true) {
                roomAPI.send(eventId, roomId, event.type!!, event.content)
            }
            localEchoRepository.onSent(eventId, roomId, response.eventId)
        } catch (failure: Throwable) {
            Timber.w(failure, "Failed to send $eventId")
            val details = (failure as? Failure.ServerError)?.error?.let { "${it.code}: ${it.message}" } ?: failure.toString()
            localEchoRepository.updateSendState(eventId, roomId, SendState.UNDELIVERED, details)
        }
    }
}
