/*
 * Fetches one page of a room's history backwards from a token, decrypts it locally when the room
 * is encrypted, and keeps only messages carrying a file. The caller pages on with the returned end
 * token.
 */
package org.gallarel.android.sdk.internal.session.room.uploads

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.uploads.GetUploadsResult
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore

/**
 * Pages back through a room's history for the messages that carry a file. The server filters a
 * plain room on "contains_url"; an encrypted room's messages are decrypted first, as the server
 * can't see their urls.
 */
internal class GetUploadsTask(
        private val roomAPI: RoomAPI,
        private val syncTokenStore: SyncTokenStore,
        private val stores: SessionStores,
        private val eventIndexer: EventIndexer,
        private val eventIndexStore: EventIndexStore,
        private val cryptoService: CryptoService,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    suspend fun execute(roomId: String, numberOfEvents: Int, since: String?): GetUploadsResult {
        val encrypted = cryptoService.isRoomEncrypted(roomId)
        // An encrypted room is asked for all encrypted events, since the server can't filter on
        // their content, so such a page may hold far fewer uploads than numberOfEvents.
        val filter = if (encrypted) """{"types":["${EventType.ENCRYPTED}"]}""" else """{"contains_url":true,"types":["${EventType.MESSAGE}"]}"""
        val page = executeRequest(globalErrorReceiver) {
            // "b" pages backwards; a null since starts from the last sync token, so the first page
            // begins at the newest synced point.
            roomAPI.getRoomMessagesFrom(roomId, since ?: syncTokenStore.getLastToken(), "b", numberOfEvents, filter)
        }
        // Events of the page that lack room_id get this room's id before decryption and filtering
        // read them.
        val events = page.chunk.orEmpty().map { if (it.roomId == null) it.copy(roomId = roomId) else it }
        if (encrypted) events.forEach { event ->
            runCatching { cryptoService.decryptEvent(event, "") }.getOrNull()?.let {
                // The result is stored on the event itself, so getClearType and getClearContent
                // below read the decrypted payload.
                event.mxDecryptionResult = OlmDecryptionResult(payload = it.clearEvent, senderKey = it.senderCurve25519Key, isSafe = it.isSafe)
            }
        }
        // A message counts as an upload when its content has "url" (a plain file) or "file" (an
        // encrypted attachment).
        val uploads = events.filter { it.getClearType() == EventType.MESSAGE && it.getClearContent()?.let { c -> "url" in c || "file" in c } == true }
        // hasMore looks at the raw chunk, not the filtered list. A page of 20 events with no files
        // and end "t" returns no uploads, with hasMore true.
        return GetUploadsResult(uploads, page.end, page.end != null && page.chunk.orEmpty().isNotEmpty())
    }
}
