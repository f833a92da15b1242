/*
 * Runs one redaction as a job in its room's sender queue, identified by its transaction id.
 * Retrying network failures is left to the queue; a final failure is only logged.
 */
package org.gallarel.android.sdk.internal.session.room.send.queue

import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.RedactEventTask
import timber.log.Timber

/** Redacts [eventId] under the transaction id [txId], with [reason]; a failure is logged. */
internal class RedactQueuedTask(
        val txId: String,
        val eventId: String,
        roomId: String,
        val reason: String?,
        private val redactEventTask: DefaultRedactEventTask,
) : QueuedTask(roomId, txId) {

    override suspend fun execute() {
        // queueIdentifier is the room id given to the constructor.
        redactEventTask.execute(RedactEventTask.Params(txId, queueIdentifier, eventId, reason, null))
    }

    override suspend fun onTaskFailed(failure: Throwable) {
        Timber.w(failure, "Failed to redact $eventId")
    }
}
