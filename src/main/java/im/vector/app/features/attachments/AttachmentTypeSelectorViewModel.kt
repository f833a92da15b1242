package im.vector.app.features.attachments

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.utils.`Alerter$Companion`
import im.vector.app.features.settings.VectorPreferences

/**
 * State of the attachment type picker.
 */
class AttachmentTypeSelectorViewModel(
        initialState: AttachmentTypeSelectorViewState,
        private val featuresFlags: `Alerter$Companion`,
        private val vectorPreferences: VectorPreferences,
) : VectorViewModel<AttachmentTypeSelectorViewState, Nothing, Nothing>(initialState)
