package im.vector.app.features.attachments

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorPreferences

/**
 * State of the attachment type picker.
 */
class AttachmentTypeSelectorViewModel(
        initialState: AttachmentTypeSelectorViewState,
        private val featuresFlags: StatelessDependency,
        private val vectorPreferences: VectorPreferences,
) : VectorViewModel<AttachmentTypeSelectorViewState, Nothing, Nothing>(initialState)
