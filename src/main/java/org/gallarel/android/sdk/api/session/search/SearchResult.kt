package org.gallarel.android.sdk.api.session.search

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.util.MatrixItem

/** One page of search hits, oldest first, with the words to highlight and the token of the next page (null at the end). */
data class SearchResult(
        val nextBatch: String? = null,
        val highlights: List<String>? = null,
        val results: List<EventAndSender>? = null
)

/** A hit and who sent it, as the room knew the sender then. */
data class EventAndSender(
        val event: Event,
        val sender: MatrixItem.UserItem?
)
