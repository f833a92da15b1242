package im.vector.app.features.imagepack

/**
 * Turns the `:shortcode:` of the emotes that the user's image packs hold into emotes, in text about
 * to be sent.
 */
class EmoteShortcodeProcessor(
        private val imagePackProvider: ImagePackProvider,
)
