package im.vector.app.features.imagepack

import android.content.Context
import javax.inject.Inject

/**
 * Keeps downloaded image packs on disk.
 */
class ImagePackDiskCache @Inject constructor(
        private val context: Context,
)
