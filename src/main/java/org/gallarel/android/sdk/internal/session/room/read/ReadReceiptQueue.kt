package org.gallarel.android.sdk.internal.session.room.read

import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Sends a room's read markers to the server. A send that fails for want of a connection stays in
 * the session's preferences, a newer one for the room in its place, and goes again when the
 * session next starts.
 */
class ReadReceiptQueue(
        keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        sessionId: String,
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : SessionLifecycleObserver {
    private val pending = keyValueStoreFactory.create("read_receipt_queue_$sessionId")
    private val adapter = MoshiProvider.providesMoshi().adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Sends [markers] ("m.fully_read", "m.read" to an event id) for the room. With a [threadId]
     * the read receipt goes alone, as a receipt of that thread.
     */
    suspend fun send(roomId: String, markers: Map<String, String>, threadId: String? = null) {
        val entry = if (threadId == null) markers else markers + (THREAD_ID to threadId)
        pending.edit().putString(roomId, adapter.toJson(entry)).apply()
        sendPending(roomId, entry)
    }

    private suspend fun sendPending(roomId: String, entry: Map<String, String>) {
        try {
            val threadId = entry[THREAD_ID]
            val readReceipt = entry[READ]
            executeRequest(globalErrorReceiver) {
                if (threadId == null) {
                    roomAPI.sendReadMarker(roomId, entry)
                } else {
                    entry[FULLY_READ]?.let { roomAPI.sendReadMarker(roomId, mapOf(FULLY_READ to it)) }
                    readReceipt?.let { roomAPI.sendReceipt(roomId, READ, it, mapOf(THREAD_ID to threadId)) }
                }
            }
        } catch (failure: Failure.NetworkConnection) {
            // Kept for the next start.
            throw failure
        } catch (failure: Throwable) {
            forget(roomId, entry)
            throw failure
        }
        forget(roomId, entry)
    }

    /** Drops the room's pending send, unless a newer one took its place meanwhile. */
    private fun forget(roomId: String, entry: Map<String, String>) {
        if (pending.getString(roomId, null) == adapter.toJson(entry)) pending.edit().remove(roomId).apply()
    }

    override fun onSessionStarted(session: Session) {
        pending.all.forEach { (roomId, json) ->
            val entry = (json as? String)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: return@forEach
            scope.launch { runCatching { sendPending(roomId, entry) } }
        }
    }

    override fun onSessionStopped(session: Session) {
        scope.coroutineContext.cancelChildren()
    }

    companion object {
        const val FULLY_READ = "m.fully_read"
        const val READ = "m.read"
        private const val THREAD_ID = "thread_id"
    }
}
