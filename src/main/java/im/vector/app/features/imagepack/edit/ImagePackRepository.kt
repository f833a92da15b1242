package im.vector.app.features.imagepack.edit

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.settings.VectorPreferences

/**
 * Reads and writes the image packs of the account and of the rooms for the pack screens, with the
 * pack list kept in [diskCache] between starts.
 */
class ImagePackRepository(
        val activeSessionHolder: ActiveSessionHolder,
        val imagePackProvider: ImagePackProvider,
        val diskCache: ImagePackDiskCache,
        val vectorPreferences: VectorPreferences,
)
