package org.gallarel.android.sdk.api.util

/** Reads message bodies. */
object ContentUtils {
    private val MX_REPLY = Regex("<mx-reply>.*?</mx-reply>", RegexOption.DOT_MATCHES_ALL)

    /** The HTML body of a reply without the quoted fallback of the replied event. */
    fun extractUsefulTextFromHtmlReply(html: String): String = html.replace(MX_REPLY, "")
}
