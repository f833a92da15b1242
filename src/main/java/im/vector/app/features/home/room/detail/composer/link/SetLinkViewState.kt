package im.vector.app.features.home.room.detail.composer.link

import com.airbnb.mvrx.MavericksState

/**
 * State of the sheet that sets the link of the composer's selected text.
 */
data class SetLinkViewState(
        val initialLink: String? = null,
) : MavericksState
