package im.vector.app.features.mentions

import com.airbnb.mvrx.MavericksState

/**
 * State of the mentions inbox: whether direct rooms are left out and whether keyword hits count.
 */
data class MentionsViewState(
        val excludeDms: Boolean = false,
        val includeKeywords: Boolean = false,
) : MavericksState
