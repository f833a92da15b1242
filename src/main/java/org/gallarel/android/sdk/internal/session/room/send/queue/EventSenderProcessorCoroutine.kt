package org.gallarel.android.sdk.internal.session.room.send.queue

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.task.TaskExecutor
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The sender queue: each room's jobs run one after the other, in the order posted. An event of an
 * encrypted room is sent encrypted. A job that meets a network failure is tried again, at once when
 * the homeserver has another address to fall back on, else after a wait; a job that fails for good
 * marks its echo failed. The unfinished jobs are kept in [queueMemento] and posted again when the
 * session starts.
 */
class EventSenderProcessorCoroutine internal constructor(
        private val cryptoStore: IMXCryptoStore,
        private val homeServerFallbackTracker: HomeServerFallbackTracker,
        private val queuedTaskFactory: QueuedTaskFactory,
        private val taskExecutor: TaskExecutor,
        @Suppress("unused") private val localEchoRepository: LocalEchoRepository,
        private val queueMemento: QueueMemento,
) : SessionLifecycleObserver {
    private val queues = ConcurrentHashMap<String, Channel<QueuedTask>>()

    override fun onSessionStarted(session: Session) {
        queueMemento.restoreTasks(this)
    }

    fun postEvent(event: Event): Cancelable = postEvent(event, cryptoStore.getRoomAlgorithm(event.roomId!!) != null)

    fun postEvent(event: Event, encrypt: Boolean): Cancelable = postTask(queuedTaskFactory.createSendTask(event, encrypt))

    /** Redacts [eventId] in its turn, with [reason]. */
    fun postRedaction(eventId: String, roomId: String, reason: String?): Cancelable =
            postTask(queuedTaskFactory.createRedactTask("\$local." + UUID.randomUUID(), eventId, roomId, reason))

    fun cancel(eventId: String, roomId: String) = queuedTaskFactory.cancel(eventId, roomId)

    internal fun postTask(task: QueuedTask): Cancelable {
        queueMemento.track(task)
        queues.getOrPut(task.queueIdentifier) {
            Channel<QueuedTask>(Channel.UNLIMITED).also { queue -> taskExecutor.executorScope.launch { for (next in queue) run(next) } }
        }.trySend(task)
        return object : Cancelable {}
    }

    private suspend fun run(task: QueuedTask) {
        try {
            while (!task.isCancelled()) {
                try {
                    task.execute()
                    return
                } catch (failure: Throwable) {
                    // Only the cancellation of the queue itself stops it; the task stays stored for the next start.
                    coroutineContext.ensureActive()
                    if (failure !is Failure.NetworkConnection || ++task.retryCount > MAX_RETRY_COUNT) {
                        Timber.w(failure, "Failed to run ${task.taskIdentifier}")
                        task.onTaskFailed(failure)
                        return
                    }
                    delay(if (homeServerFallbackTracker.candidates.size > 1) 0L else RETRY_WAIT_MS * task.retryCount)
                }
            }
        } finally {
            if (coroutineContext.isActive) queueMemento.unTrack(task)
        }
    }

    companion object {
        const val MAX_RETRY_COUNT = 3
        const val RETRY_WAIT_MS = 1_000L
    }
}
