/*
 * Decrypts encrypted events that have no stored clear result, one request per event id at a time.
 * requestDecryption filters the event, claims its id and launches the work on the crypto
 * dispatcher. The crypto service's result is turned into OlmDecryptionResult JSON and written in
 * one transaction with the event's processing flag and a refresh of the summary's latest
 * previewable event. Preview and decryption listeners are told after that commits; a crypto error
 * is stored on the event, and the id is always released.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import timber.log.Timber
import java.util.Collections

/**
 * Decrypts, off the sync's transaction, the encrypted events that room summaries show as their
 * latest preview, stores the clear result and refreshes the room's preview.
 */
class RoomSummaryEventDecryptor(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        private val cryptoService: Lazy<CryptoService>,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
        private val eventIndexer: DecryptedEventIndexer,
        private val decryptionSignal: TimelineDecryptionSignal,
        private val roomSummaryUpdater: Lazy<SqlRoomSummaryUpdater>,
) {
    /** Event ids being decrypted now, so that one event is asked once at a time. */
    private val inFlight = Collections.synchronizedSet(HashSet<String>())

    /** Asks for the event's decryption when it is encrypted and has no clear result yet. */
    fun requestDecryption(event: EventEntity) {
        if (event.type != EventType.ENCRYPTED || event.decryption_result_json != null) return
        // add returns false when the id is already in flight, so a second request made while the
        // first runs returns here; after the first ends, a new request may try again.
        if (!inFlight.add(event.event_id)) return
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
            try {
                val result = cryptoService.get().decryptEvent(event.asDomain(), "")
                // The claimed Ed25519 key becomes a map under ed25519, or null when the result
                // claims no such key.
                val json = MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java).toJson(
                        OlmDecryptionResult(
                                payload = result.clearEvent,
                                senderKey = result.senderCurve25519Key,
                                keysClaimed = result.claimedEd25519Key?.let { mapOf("ed25519" to it) },
                                forwardingCurve25519KeyChain = result.forwardingCurve25519KeyChain,
                                isSafe = result.isSafe
                        )
                )
                // The write moves to the database dispatcher, leaving the crypto dispatcher for
                // decryption work.
                withContext(dispatcher) {
                    database.transaction {
                        database.eventQueries.updateDecryptionResultByEventId(json, event.event_id)
                        // Its insert, kept back while encrypted, now goes through the session's event processors.
                        stores.eventInsert.setCanBeProcessed(event.event_id, true)
                        roomSummaryUpdater.get().refreshLatestPreviewableEvent(stores, event.room_id)
                    }
                }
                // Listeners are told only after the transaction returns, so they read the stored
                // result.
                previewInvalidation.onPreviewChanged(event.room_id)
                decryptionSignal.notifyDecrypted(event.room_id)
            } catch (failure: Throwable) {
                Timber.v(failure, "Can't decrypt the preview event ${event.event_id}")
                // Only MXCryptoError.Base failures store an error type and message; any other
                // failure is just logged and leaves the event unchanged.
                if (failure is MXCryptoError.Base) {
                    withContext(dispatcher) {
                        database.eventQueries.updateDecryptionErrorByEventId(failure.errorType.name, failure.technicalMessage, event.event_id)
                    }
                }
            } finally {
                // Runs in finally, so the id is released whether decryption succeeded, failed or
                // was cancelled.
                inFlight.remove(event.event_id)
            }
        }
    }
}
