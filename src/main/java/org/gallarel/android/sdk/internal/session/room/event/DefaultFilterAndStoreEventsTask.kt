/*
 * Decrypts, filters and stores events that were fetched outside the timeline, then returns the
 * ones it stored. For each encrypted event it can decrypt, execute builds a copy that carries the
 * decryption result, and then applies the caller's filter. Inside one database transaction on the
 * given dispatcher, it inserts each kept event that has an id and no stored row yet. The
 * companion's Moshi adapters turn content, unsigned data and the decryption result into the row's
 * JSON columns.
 */
package org.gallarel.android.sdk.internal.session.room.event

import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.crypto.EventDecryptor
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * Stores the events fetched outside the timeline (such as a poll's responses) that pass [Params.filter]
 * and are not stored yet; an encrypted event is decrypted first and filtered on its clear type.
 * Gives the events it stored.
 */
internal class DefaultFilterAndStoreEventsTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val eventDecryptor: EventDecryptor,
) {
    data class Params(val roomId: String, val events: List<Event>, val filter: (Event) -> Boolean)

    suspend fun execute(params: Params): List<Event> {
        val clear = params.events.map { event ->
            if (event.type != EventType.ENCRYPTED) return@map event
            // A decryption that throws or gives null leaves the event as it was received, still
            // encrypted, and that is the form the filter sees.
            val result = runCatching { eventDecryptor.decryptEvent(event, "") }.getOrNull() ?: return@map event
            // The result is set on a copy, so the event in params.events is not changed.
            event.copy().also {
                it.mxDecryptionResult = OlmDecryptionResult(payload = result.clearEvent, senderKey = result.senderCurve25519Key,
                        keysClaimed = result.claimedEd25519Key?.let { key -> mapOf("ed25519" to key) },
                        forwardingCurve25519KeyChain = result.forwardingCurve25519KeyChain, isSafe = result.isSafe)
            }
        }.filter(params.filter)
        return database.awaitDbTransaction(dispatcher) {
            // Only events with an id and no stored row are kept, and the transaction returns
            // exactly this list, so an event that is already stored is neither inserted again nor
            // returned.
            clear.filter { it.eventId != null && stores.event.getByEventId(it.eventId) == null }.onEach { event ->
                stores.event.queries.insert(event.eventId!!, params.roomId, event.type, event.content?.let { contentAdapter.toJson(it) },
                        null, 0, event.stateKey, event.originServerTs, event.senderId, null, event.unsignedData?.age,
                        event.unsignedData?.let { unsignedAdapter.toJson(it) }, event.redacts,
                        event.mxDecryptionResult?.let { decryptionAdapter.toJson(it) }, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
                // Each inserted event is also recorded in the event-insert store under its type,
                // or an empty type when it has none, as a pagination insert.
                stores.eventInsert.insert(event.eventId!!, event.type.orEmpty(), EventInsertType.PAGINATION)
            }
        }
    }

    private companion object {
        /**
         * The adapters are built once, when the companion loads, and every call shares them.
         */
        val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        val unsignedAdapter = MoshiProvider.providesMoshi().adapter(UnsignedData::class.java)
        val decryptionAdapter = MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java)
    }
}
