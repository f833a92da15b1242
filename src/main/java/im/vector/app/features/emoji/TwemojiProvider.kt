package im.vector.app.features.emoji

import android.content.Context
import android.text.Editable
import im.vector.app.VectorApplication
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Serves the emoji pictures when the emoji set is on.
 */
class TwemojiProvider @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
) {
    /** Renders the emojis of text being typed with the app's emoji renderer, as the message texts are. */
    fun applyTo(editable: Editable) {
        (context.applicationContext as VectorApplication).emojiCompatWrapper.applyLive(editable)
    }
}
