package org.gallarel.android.sdk.internal.session.room.send.queue

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/** Sends a local echo, encrypted first when [encrypt] (the send task keeps its state); a failed echo keeps the server's error. */
internal class SendEventQueuedTask(
        val event: Event,
        val encrypt: Boolean,
        private val sendEventTask: DefaultSendEventTask,
        private val localEchoRepository: LocalEchoRepository,
        private val cancelSendTracker: CancelSendTracker,
) : QueuedTask(event.roomId!!, event.eventId!!) {

    override suspend fun execute() {
        sendEventTask.execute(DefaultSendEventTask.Params(event, encrypt))
    }

    override suspend fun onTaskFailed(failure: Throwable) {
        localEchoRepository.updateSendState(taskIdentifier, queueIdentifier, SendState.UNDELIVERED, failure.sendStateDetails())
    }

    override fun isCancelled() = cancelSendTracker.consumeCancel(taskIdentifier, queueIdentifier)
}

/** What a failed echo keeps of its failure: the server's error when it answered one. */
internal fun Throwable.sendStateDetails() = (this as? Failure.ServerError)?.error?.let { "${it.code}: ${it.message}" } ?: toString()
