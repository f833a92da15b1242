package im.vector.app.features.translation

/**
 * Parts of an outgoing text that are kept out of translation. [text] holds a numbered
 * placeholder `{{n}}` for each of them; [locked] holds, at index n, what the placeholder stands for.
 */
class TranslationExceptions(val text: String, private val locked: List<String>) {

    /** Puts the locked parts back into the translated text; unknown placeholders stay as they are. */
    fun restore(translated: String): String = PLACEHOLDER.replace(translated) { match ->
        match.groupValues[1].toIntOrNull()?.let { locked.getOrNull(it) } ?: match.value
    }

    companion object {
        /** A placeholder, also with full-width braces and inner spaces, as services may return it. */
        val PLACEHOLDER = Regex("[{｛]\\s*[{｛]\\s*(\\d+)\\s*[}｝]\\s*[}｝]")

        /** A whole word sent as it is: a link, a Matrix id or alias, an `:emote:` or a bare number. */
        val SENT_WORD = Regex("(?:[a-zA-Z][a-zA-Z0-9+.-]*://\\S+|[@#!+][^\\s:]+:\\S+|:[\\w-]+:|[\\d.,:%/-]+)[.,;!?)]*")

        /** Inline code, sent as it is. */
        val SENT_INLINE = Regex("`[^`\\n]+`")
    }
}
