/*
 * Builds the server search request for one room and turns the response into a ServerSearchResult.
 * DefaultSearchService calls it with only term, room, batch and limit, so context limits stay 0
 * and profiles off there.
 */
package org.gallarel.android.sdk.internal.session.search

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestBody
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestCategories
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestEventContext
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestFilter
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestOrder
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestRoomEvents

/** The hits of one server search page, oldest first, and the token of the next page. */
class ServerSearchResult(@JvmField val nextBatch: String?, @JvmField val highlights: List<String>, @JvmField val events: List<Event>)

/** Searches the messages of one room on the server, newest first, with context when asked for. */
class DefaultSearchTask(private val searchAPI: SearchAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    /**
     * A null nextBatch asks for the first page. beforeLimit, afterLimit and includeProfile go
     * unchanged into the request's event context.
     */
    suspend fun execute(
            searchTerm: String,
            roomId: String,
            nextBatch: String? = null,
            limit: Int = 10,
            beforeLimit: Int = 0,
            afterLimit: Int = 0,
            includeProfile: Boolean = false,
    ): ServerSearchResult {
        // Hits are ordered by recency, restricted to roomId, at most limit per page.
        val body = SearchRequestBody(SearchRequestCategories(SearchRequestRoomEvents(
                searchTerm = searchTerm,
                orderBy = SearchRequestOrder.RECENT,
                filter = SearchRequestFilter(limit = limit, rooms = listOf(roomId)),
                eventContext = SearchRequestEventContext(beforeLimit, afterLimit, includeProfile),
        )))
        // A response without a room events category yields null, which below becomes an empty page
        // with no next batch and no highlights.
        val roomEvents = executeRequest(globalErrorReceiver) { searchAPI.search(nextBatch, body) }.searchCategories.roomEvents
        // The hits are reversed from the server's order: with recency ordering, hits at times 3,
        // 2, 1 come back as 1, 2, 3, oldest first.
        return ServerSearchResult(
                roomEvents?.nextBatch,
                roomEvents?.highlights.orEmpty(),
                roomEvents?.results.orEmpty().map { it.event }.reversed(),
        )
    }
}
