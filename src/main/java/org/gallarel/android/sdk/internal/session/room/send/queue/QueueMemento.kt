/*
 * Mirrors the sender queue's unfinished jobs into a per-session key-value store as a JSON list of
 * string maps, one per send or redaction, so they survive a restart. track and unTrack keep an
 * in-memory map keyed by task identifier and rewrite the whole list on each change. restoreTasks
 * reads the list once when the session starts, clears it, and posts each job again, which tracks
 * it anew. Jobs of any other type are not stored.
 */
package org.gallarel.android.sdk.internal.session.room.send.queue

import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/**
 * Keeps the sender queue's unfinished jobs on disk, one store per session, so that the jobs of a
 * session that stopped before they ran are posted again when it starts.
 */
internal class QueueMemento(
        keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        sessionId: String,
        private val queuedTaskFactory: QueuedTaskFactory,
        private val localEchoRepository: LocalEchoRepository,
        private val cryptoService: CryptoService,
) {
    private val store = keyValueStoreFactory.create("sender_queue_$sessionId")
    /**
     * Keyed by task identifier; insertion order is the stored order and so the order of posting on
     * restore. Tracking a key again replaces its entry without moving it.
     */
    private val tracked = LinkedHashMap<String, Map<String, String?>>()

    fun track(task: QueuedTask) = synchronized(tracked) {
        val entry = when (task) {
            is SendEventQueuedTask -> mapOf("type" to "send", "roomId" to task.queueIdentifier, "eventId" to task.taskIdentifier)
            is RedactQueuedTask -> mapOf("type" to "redact", "roomId" to task.queueIdentifier, "txId" to task.txId,
                    "eventId" to task.eventId, "reason" to task.reason)
            else -> return
        }
        tracked[task.taskIdentifier] = entry
        persist()
    }

    fun unTrack(task: QueuedTask) = synchronized(tracked) {
        // Writes to disk only when the job was actually tracked, so untracking an unknown job
        // costs nothing.
        if (tracked.remove(task.taskIdentifier) != null) persist()
    }

    /** Posts again, in their order, the jobs stored by an earlier run; an echo no longer stored is dropped. */
    fun restoreTasks(eventProcessor: EventSenderProcessorCoroutine) {
        val entries = store.getString(KEY, null)?.let { adapter.fromJson(it) }.orEmpty()
        // Cleared before posting: each postTask tracks its job again, so the list is rebuilt from
        // the jobs actually restored, and dropped echoes vanish from it.
        store.edit().remove(KEY).apply()
        entries.forEach { entry ->
            val roomId = entry["roomId"] ?: return@forEach
            val eventId = entry["eventId"] ?: return@forEach
            // An entry with no roomId or eventId, or with an unknown type, is skipped.
            when (entry["type"]) {
                "send" -> localEchoRepository.getUpToDateEcho(eventId)?.let {
                    // Whether to encrypt is decided from the room's current state, since the
                    // stored entry does not record it.
                    eventProcessor.postTask(queuedTaskFactory.createSendTask(it, cryptoService.isRoomEncrypted(roomId)))
                }
                "redact" -> eventProcessor.postTask(queuedTaskFactory.createRedactTask(entry["txId"] ?: return@forEach, eventId, roomId, entry["reason"]))
            }
        }
    }

    private fun persist() {
        store.edit().putString(KEY, adapter.toJson(tracked.values.toList())).apply()
    }

    private companion object {
        const val KEY = "tasks"
        val adapter = MoshiProvider.providesMoshi().adapter<List<Map<String, String?>>>(Types.newParameterizedType(List::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)))
    }
}
