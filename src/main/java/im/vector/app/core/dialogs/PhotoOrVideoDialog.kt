package im.vector.app.core.dialogs

import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Asks whether to take a photo or a video.
 */
class PhotoOrVideoDialog @Inject constructor(
        private val vectorPreferences: VectorPreferences,
)
