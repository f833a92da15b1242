package im.vector.app.core.utils

/**
 * Whether this code point can be part of an emoji: the emoji and pictograph blocks, the symbols
 * and arrows drawn as emoji, regional indicators, skin tones, tags, the joiner, the variation
 * selectors and the keycap mark.
 */
fun Int.isEmojiRelatedCodePoint(): Boolean =
        this in 0x1F000..0x1FAFF ||
                this in 0x2600..0x27BF ||
                this in 0x2300..0x23FF ||
                this in 0x2B00..0x2BFF ||
                this in 0x2190..0x21FF ||
                this in 0x25A0..0x25FF ||
                this in 0xE0020..0xE007F ||
                this == 0x200D || this == 0xFE0E || this == 0xFE0F || this == 0x20E3 ||
                this == 0x00A9 || this == 0x00AE || this == 0x2122 || this == 0x2139 ||
                this == 0x2934 || this == 0x2935 || this == 0x3030 || this == 0x303D ||
                this == 0x3297 || this == 0x3299
