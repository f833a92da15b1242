package im.vector.app.features.translation

/**
 * Language codes the outgoing translation understands.
 */
object TranslationLanguages {
    private val PREFIX = Regex("^>>([a-zA-Z]{2,3}(?:-[a-zA-Z]{2,4})?)\\s+")

    /**
     * A message that starts with `>>xx ` (a language code) is translated into that language: the
     * pair holds the code and the text after the prefix. Null without such a prefix.
     */
    fun sendPrefix(text: CharSequence): Pair<String, CharSequence>? {
        val match = PREFIX.find(text) ?: return null
        val rest = text.subSequence(match.range.last + 1, text.length)
        return if (rest.isBlank()) null else match.groupValues[1].lowercase() to rest
    }
}
