package im.vector.app.features.html

import im.vector.app.EmojiSpanify
import javax.inject.Inject

/**
 * Helpers for the spans of the timeline's texts.
 */
class SpanUtils @Inject constructor(
        private val emojiSpanify: EmojiSpanify,
)
