package im.vector.app.features.imagepack

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Turns the `:shortcode:` of the emotes that the user's image packs hold into emotes, in text about
 * to be sent.
 */
class EmoteShortcodeProcessor(
        val imagePackProvider: ImagePackProvider,
) {

    /**
     * Marks each `:shortcode:` of [text] that an emoticon of the packs usable in [roomId] holds with a
     * [SendableEmoteSpan]; text already marked and unknown shortcodes stay as they are.
     */
    fun process(text: CharSequence, roomId: String?): CharSequence {
        if (!text.contains(':')) return text
        val emotes = HashMap<String, ResolvedImage>()
        imagePackProvider.getPacks(roomId).forEach { pack ->
            pack.images.forEach { if ("emoticon" in it.usages) emotes.putIfAbsent(it.shortcode, it) }
        }
        if (emotes.isEmpty()) return text
        val result = SpannableStringBuilder(text)
        var changed = false
        SHORTCODE.findAll(text).forEach { match ->
            val image = emotes[match.groupValues[1]] ?: return@forEach
            val start = match.range.first
            val end = match.range.last + 1
            if (result.getSpans(start, end, SendableEmoteSpan::class.java).isNotEmpty()) return@forEach
            result.setSpan(SendableEmoteSpan(image.shortcode, image.mxcUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            changed = true
        }
        return if (changed) result else text
    }

    private companion object {
        val SHORTCODE = Regex(":([^:\\s]+):")
    }
}
