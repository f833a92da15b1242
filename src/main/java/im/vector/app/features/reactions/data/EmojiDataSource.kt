package im.vector.app.features.reactions.data

import android.content.res.Resources
import im.vector.app.features.emoji.TwemojiProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The emoji list.
 */
class EmojiDataSource @Inject constructor(
        private val coroutineScope: CoroutineScope,
        private val resources: Resources,
        private val twemojiProvider: TwemojiProvider,
)
