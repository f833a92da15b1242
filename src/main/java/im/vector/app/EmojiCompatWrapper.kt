package im.vector.app

import android.content.Context
import android.text.Editable
import im.vector.app.features.emoji.CustomEmojiFontStore
import im.vector.app.features.emoji.TwemojiProvider
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Sets up emoji rendering.
 */
class EmojiCompatWrapper @Inject constructor(
        private val context: Context,
        private val twemojiProvider: TwemojiProvider,
        private val vectorPreferences: VectorPreferences,
        private val customEmojiFontStore: CustomEmojiFontStore,
) : EmojiSpanify {

    /**
     * The system font draws the emoji as typed; no spans are added while no emoji style of the app's
     * own is set up.
     */
    override fun applyLive(editable: Editable) = Unit
}
