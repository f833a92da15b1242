package im.vector.app.features.media

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ImageManager
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Shows images of messages.
 */
class ImageContentRenderer @Inject constructor(
        private val context: Context,
        private val imageManager: ImageManager,
        private val activeSessionHolder: ActiveSessionHolder,
        private val dimensionConverter: DimensionConverter,
        private val vectorPreferences: VectorPreferences,
        private val failedMediaTracker: FailedMediaTracker,
)
