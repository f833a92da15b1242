package im.vector.app.features.rageshake

import android.content.Context
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Writes the app's log to files.
 */
class VectorFileLogger @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
)
