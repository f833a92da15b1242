/*
 * Turns text into HTML in which each non-whitespace code point is wrapped in its own font tag.
 * generate spreads hues evenly round the colour wheel, and generateTrans splits the letters into
 * five near-equal runs of fixed colours. Whitespace passes through uncoloured and does not advance
 * the colour, so the gradient spans only the visible letters.
 */
package im.vector.app.features.home.room.detail.composer.rainbow

import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Colours the text of the rainbow commands.
 */
class RainbowGenerator @Inject constructor() {

    /** HTML of [text] with its letters in the colours of the rainbow, from red to violet. */
    fun generate(text: String): String {
        // Code points, not chars, so a surrogate pair such as an emoji gets one colour.
        val letters = text.codePoints().toArray()
        // At least 1, so empty or all-whitespace text does not divide by zero.
        val visible = letters.count { !Character.isWhitespace(it) }.coerceAtLeast(1)
        var index = 0
        return letters.joinToString("") { codePoint ->
            val letter = escape(String(Character.toChars(codePoint)))
            if (Character.isWhitespace(codePoint)) {
                letter
            } else {
                // For example, 4 letters get hues 0, 90, 180 and 270; 360 is never reached, so the
                // last letter is not red again.
                val hue = 360f * index++ / visible
                "<font color=\"${hueToHex(hue)}\">$letter</font>"
            }
        }
    }

    /** HTML of [text] in the five stripes of the trans flag, word parts in turn. */
    fun generateTrans(text: String): String {
        val letters = text.codePoints().toArray()
        val visible = letters.count { !Character.isWhitespace(it) }.coerceAtLeast(1)
        var index = 0
        return letters.joinToString("") { codePoint ->
            val letter = escape(String(Character.toChars(codePoint)))
            if (Character.isWhitespace(codePoint)) {
                letter
            } else {
                // For example, 7 letters get stripes 5*i/7 = 0, 0, 1, 2, 2, 3, 4.
                val stripe = (TRANS_COLORS.size * index++ / visible).coerceAtMost(TRANS_COLORS.size - 1)
                "<font color=\"${TRANS_COLORS[stripe]}\">$letter</font>"
            }
        }
    }

    private fun hueToHex(hue: Float): String {
        // Standard HSV to RGB at full saturation and value. For hue 90, x = 1 - |1.5 - 1| = 0.5 in
        // sector 1, giving (0.5, 1, 0), which is #80ff00 after 127.5 rounds to 128.
        val x = 1 - Math.abs((hue / 60f) % 2 - 1)
        val (r, g, b) = when ((hue / 60f).toInt()) {
            0 -> Triple(1f, x, 0f)
            1 -> Triple(x, 1f, 0f)
            2 -> Triple(0f, 1f, x)
            3 -> Triple(0f, x, 1f)
            4 -> Triple(x, 0f, 1f)
            else -> Triple(1f, 0f, x)
        }
        return "#%02x%02x%02x".format((r * 255).roundToInt(), (g * 255).roundToInt(), (b * 255).roundToInt())
    }

    /**
     * Quotes are not escaped, since the letter sits in element text, not in an attribute.
     */
    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private companion object {
        val TRANS_COLORS = listOf("#55cdfc", "#f7a8b8", "#ffffff", "#f7a8b8", "#55cdfc")
    }
}
