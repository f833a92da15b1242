package im.vector.app.features.location

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ImageManager
import im.vector.app.core.resources.BuildMeta
import javax.inject.Inject

/**
 * Follows the device's location.
 */
class LocationTracker @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
        private val buildMeta: BuildMeta,
        private val imageManager: ImageManager,
)
