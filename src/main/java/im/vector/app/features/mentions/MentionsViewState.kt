package im.vector.app.features.mentions

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * State of the mentions inbox: whether direct rooms are left out, whether keyword hits and @room
 * mentions count, the text the rows are filtered by, and the rows found.
 */
data class MentionsViewState(
        val excludeDms: Boolean = false,
        val includeKeywords: Boolean = false,
        val includeRoomMentions: Boolean = true,
        val searchQuery: String = "",
        val mentions: Async<List<MentionListItem>> = Uninitialized,
) : MavericksState
