package im.vector.app.features.reactions.data

import android.content.Context
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.emoji.TwemojiProvider
import javax.inject.Inject

/**
 * Cached emoji catalog.
 */
class EmojiCatalogCache @Inject constructor(
        private val context: Context,
        private val twemojiProvider: TwemojiProvider,
        private val buildMeta: BuildMeta,
)
