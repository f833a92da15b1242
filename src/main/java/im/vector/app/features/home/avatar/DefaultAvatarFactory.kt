package im.vector.app.features.home.avatar

import im.vector.app.features.emoji.TwemojiProvider
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Makes the letter avatar of an item that has no picture.
 */
class DefaultAvatarFactory @Inject constructor(
        private val vectorPreferences: VectorPreferences,
        private val twemojiProvider: TwemojiProvider,
)
