package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.api.session.search.SearchResult
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery

/**
 * Searches a room in the local index, which holds encrypted rooms' messages in clear: the newest
 * hits of [ParsedSearchQuery] (words, senders, mentions, dates), oldest first, with their senders
 * as the room's members name them.
 */
internal class LocalEventSearchTask(
        private val eventIndexStore: EventIndexStore,
        private val eventIndexer: EventIndexer,
        private val stores: SessionStores,
) {
    fun search(query: ParsedSearchQuery, roomId: String, limit: Int): SearchResult {
        val results = eventIndexStore.search(roomId, query, limit).mapNotNull { hit ->
            val event = hit.event_json?.let { runCatching { EventIndexer.eventAdapter.fromJson(it) }.getOrNull() } ?: return@mapNotNull null
            val sender = hit.sender?.let { senderId ->
                val member = stores.roomMember.getByRoomAndUser(roomId, senderId)
                MatrixItem.UserItem(senderId, member?.displayName, member?.avatarUrl)
            }
            EventAndSender(event, sender)
        }
        return SearchResult(nextBatch = null, highlights = query.tokens, results = results.reversed())
    }
}
