package im.vector.app.features.home.room.detail.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.search.EventAndSender

/**
 * State of the search in a room: the term searched, the hits found so far (oldest first), the
 * words to highlight, where the next page starts and the request under way.
 */
data class SearchViewState(
        val roomId: String,
        val searchTerm: String? = null,
        val searchResult: List<EventAndSender> = emptyList(),
        val highlights: List<String> = emptyList(),
        val nextBatch: String? = null,
        val hasMoreResult: Boolean = false,
        val asyncSearchRequest: Async<Unit> = Uninitialized,
) : MavericksState {

    constructor(args: SearchArgs) : this(roomId = args.roomId)
}
