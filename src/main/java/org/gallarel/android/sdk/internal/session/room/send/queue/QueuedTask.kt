package org.gallarel.android.sdk.internal.session.room.send.queue

/**
 * One job of the sender queue. Jobs of the same [queueIdentifier] (a room) run one after the other,
 * in the order posted; [taskIdentifier] names the job (the local echo it sends, or what it redacts).
 */
internal abstract class QueuedTask(val queueIdentifier: String, val taskIdentifier: String) {
    /** Network failures retried so far. */
    var retryCount = 0

    abstract suspend fun execute()

    /** The job failed for good: what waits on it learns so. */
    abstract suspend fun onTaskFailed(failure: Throwable)

    /** Whether the job was called off before the queue reached it. */
    open fun isCancelled(): Boolean = false
}
