package im.vector.app.features.emoji

import android.content.Context
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Keeps a font for emoji that the user chose.
 */
class CustomEmojiFontStore @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
)
