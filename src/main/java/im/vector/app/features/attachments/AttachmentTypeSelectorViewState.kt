/*
 * Mavericks state holding one developer-mode flag, off by default.
 */
package im.vector.app.features.attachments

import com.airbnb.mvrx.MavericksState

data class AttachmentTypeSelectorViewState(
        val isDeveloperMode: Boolean = false,
) : MavericksState
