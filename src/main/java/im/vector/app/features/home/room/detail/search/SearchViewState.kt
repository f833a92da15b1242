package im.vector.app.features.home.room.detail.search

import com.airbnb.mvrx.MavericksState

/**
 * State of the search in a room: the room and the term searched last.
 */
data class SearchViewState(
        val roomId: String,
        val searchTerm: String? = null,
) : MavericksState {

    constructor(args: SearchArgs) : this(roomId = args.roomId)
}
