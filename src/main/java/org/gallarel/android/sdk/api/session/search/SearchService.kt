package org.gallarel.android.sdk.api.session.search

/** Searches the messages of a room. */
interface SearchService {
    /** One page of the messages of [roomId] that match [searchTerm], from [nextBatch] on (the first page when null). */
    suspend fun search(searchTerm: String, roomId: String, nextBatch: String?, limit: Int): SearchResult
}
