/*
 * Routes one room's search to one of three back ends: the peeked room search, the local event
 * index, or the server. Only the server path builds senders here, from the stored room members.
 */
package org.gallarel.android.sdk.internal.session.search

import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.api.session.search.SearchResult
import org.gallarel.android.sdk.api.session.search.SearchService
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.search.index.LocalEventSearchTask

/**
 * Searches the messages of one room where they can be found: a peeked room page by page through
 * its history, an encrypted room (or any room, when the index takes unencrypted ones) in the local
 * index, any other room on the server.
 */
internal class DefaultSearchService(
        private val searchTask: DefaultSearchTask,
        private val localEventSearchTask: LocalEventSearchTask,
        private val eventIndexer: EventIndexer,
        private val stores: SessionStores,
        private val peekedRoomManager: PeekedRoomManager,
        private val peekRoomSearchTask: PeekRoomSearchTask,
) : SearchService {
    override suspend fun search(searchTerm: String, roomId: String, nextBatch: String?, limit: Int): SearchResult {
        val summary = stores.roomSummary.row(roomId)
        // A room with no stored summary that the peeked room manager still holds is one the user
        // only peeks at. It is searched with both the parsed query and the raw term.
        if (summary == null && peekedRoomManager.get(roomId) != null) {
            return peekRoomSearchTask.search(ParsedSearchQuery.parse(searchTerm), searchTerm, roomId, nextBatch, limit)
        }
        // The index serves only when enabled, and then for rooms whose summary has is_encrypted 1,
        // or for every room when unencrypted rooms are indexed. A room without a summary qualifies
        // only through the latter. nextBatch isn't passed on this path.
        if (eventIndexer.isEnabled && (summary?.is_encrypted == 1L || eventIndexer.indexesUnencryptedRooms)) {
            return localEventSearchTask.search(ParsedSearchQuery.parse(searchTerm), roomId, limit)
        }
        // Everything else goes to the server with the raw, unparsed term.
        val result = searchTask.execute(searchTerm, roomId, nextBatch, limit)
        return SearchResult(result.nextBatch, result.highlights, result.events.map { event ->
            EventAndSender(event, event.senderId?.let {
                // An event with a sender gets a UserItem from that room's member row; a sender
                // with no row still gets one, with null name and avatar, and an event without a
                // sender gets null.
                val member = stores.roomMember.getByRoomAndUser(roomId, it)
                MatrixItem.UserItem(it, member?.displayName, member?.avatarUrl)
            })
        })
    }
}
