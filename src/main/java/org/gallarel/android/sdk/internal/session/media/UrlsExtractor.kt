package org.gallarel.android.sdk.internal.session.media

/** The web links of a composed text, each once, in the order they come. */
internal class UrlsExtractor {
    fun extract(text: CharSequence): List<String> =
            URL.findAll(text).map { it.value.trimEnd('.', ',', ';', ':', '!', '?', ')', '\'', '"') }.distinct().toList()

    private companion object {
        val URL = Regex("https?://[^\\s<>\"]+", RegexOption.IGNORE_CASE)
    }
}
