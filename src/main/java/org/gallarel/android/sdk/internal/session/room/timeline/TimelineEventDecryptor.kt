/*
 * Callers hand encrypted events to requestDecryption, which filters them, records each id in tried
 * and decrypts on a background scope. On success the serialized result is written in one database
 * transaction on the injected dispatcher. Indexing, preview invalidation and the timeline signal
 * then run outside that transaction. On failure the event is kept in failed. retryWhenRoomKeysCome
 * collects room-key arrivals, removes that room's failed events from both sets and requests them
 * again, so it must be running for retries to happen.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Decrypts the encrypted events a timeline shows without their clear form: stores the clear result
 * (or why it failed), indexes the clear event, refreshes the room's preview and tells the
 * timelines. Each event is tried once, so a stored failure does not ask again until a key for its room comes.
 */
internal class TimelineEventDecryptor(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val cryptoService: CryptoService,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
        private val eventIndexer: EventIndexer,
        private val decryptionSignal: TimelineDecryptionSignal,
        private val roomSummaryUpdater: Lazy<SqlRoomSummaryUpdater>,
) {
    /**
     * The SupervisorJob keeps one failing decryption from cancelling the scope or the other
     * launched jobs. Decryption runs on Dispatchers.Default, while database writes switch to the
     * injected dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Ids already requested. add returns false for a duplicate, which is what lets each event
     * through only once until a retry removes its id.
     */
    private val tried = Collections.synchronizedSet(HashSet<String>())
    /**
     * Events whose decryption threw, keyed by event id, so a later room key for their room can
     * resubmit them.
     */
    private val failed = ConcurrentHashMap<String, Event>()

    /** While the timeline runs: a room key that comes after its events (from the sender, another device or the backup) decrypts them. */
    suspend fun retryWhenRoomKeysCome() {
        (cryptoService as? AndroidCryptoService)?.roomKeysAdded?.collect { roomId ->
            failed.values.filter { it.roomId == roomId }.forEach { failed.remove(it.eventId); tried.remove(it.eventId); requestDecryption(it) }
        }
    }

    /**
     * Returns at once, because the work is launched asynchronously. Events without an event id or
     * a room id are dropped without notice.
     */
    fun requestDecryption(event: Event) {
        val eventId = event.eventId ?: return
        val roomId = event.roomId ?: return
        // tried.add comes last, so an event that is not encrypted or is already decrypted never
        // marks its id. For example, a clear message returns at the type check and leaves tried
        // unchanged.
        if (event.type != EventType.ENCRYPTED || event.mxDecryptionResult != null || !tried.add(eventId)) return
        scope.launch {
            try {
                val result = cryptoService.decryptEvent(event, "")
                val decryption = OlmDecryptionResult(
                        payload = result.clearEvent,
                        senderKey = result.senderCurve25519Key,
                        keysClaimed = result.claimedEd25519Key?.let { mapOf("ed25519" to it) },
                        forwardingCurve25519KeyChain = result.forwardingCurve25519KeyChain,
                        isSafe = result.isSafe
                )
                // The column stores the decryption result as JSON, produced by the shared Moshi
                // instance.
                val json = MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java).toJson(decryption)
                withContext(dispatcher) {
                    // These three writes commit together, so the clear result, the processing flag
                    // and the room's latest preview stay in step.
                    database.transaction {
                        database.eventQueries.updateDecryptionResultByEventId(json, eventId)
                        // Its insert, kept back while encrypted, now goes through the session's event processors.
                        stores.eventInsert.setCanBeProcessed(eventId, true)
                        roomSummaryUpdater.get().refreshLatestPreviewableEvent(stores, roomId)
                    }
                }
                // The index gets a copy that carries the result, so the caller's event object is
                // left as it was.
                eventIndexer.processEvent(event.copy().also { it.mxDecryptionResult = decryption })
                previewInvalidation.onPreviewChanged(roomId)
                decryptionSignal.notifyDecrypted(roomId)
            } catch (failure: Throwable) {
                Timber.v(failure, "Can't decrypt the event $eventId")
                failed[eventId] = event
                // Only MXCryptoError.Base records its error type and message on the event row.
                // Other throwables are only logged and kept for retry.
                if (failure is MXCryptoError.Base) {
                    withContext(dispatcher) {
                        database.eventQueries.updateDecryptionErrorByEventId(failure.errorType.name, failure.technicalMessage, eventId)
                    }
                }
            }
        }
    }
}
