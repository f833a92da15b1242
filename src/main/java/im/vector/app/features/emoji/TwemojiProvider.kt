package im.vector.app.features.emoji

import android.content.Context
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Serves the emoji pictures when the emoji set is on.
 */
class TwemojiProvider @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
)
