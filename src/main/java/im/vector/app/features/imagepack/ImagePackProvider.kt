package im.vector.app.features.imagepack

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Gives the image packs of the account and the rooms.
 */
class ImagePackProvider @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val imagePackDiskCache: ImagePackDiskCache,
)
