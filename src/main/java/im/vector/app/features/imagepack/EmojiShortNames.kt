package im.vector.app.features.imagepack

import android.content.res.Resources
import javax.inject.Inject

/**
 * The short names of emoji.
 */
class EmojiShortNames @Inject constructor(
        private val resources: Resources,
)
