package org.gallarel.android.sdk.internal.session.room.send

import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils

/**
 * Turns a composed message into its formatted body. The advanced parser reads all markdown; the
 * simple one only block quotes and maths.
 */
class MarkdownParser(
        private val advancedParser: Parser,
        private val simpleParser: Parser,
        private val htmlRenderer: HtmlRenderer,
        private val textPillsUtils: TextPillsUtils,
) {
    /** The HTML of [text], or null when the markdown changes nothing but line breaks. */
    fun parse(text: String, advanced: Boolean = true): String? {
        val html = htmlRenderer.render((if (advanced) advancedParser else simpleParser).parse(text)).trim()
        val body = if (html.startsWith("<p>") && html.endsWith("</p>") && html.indexOf("<p>", 3) < 0) {
            html.substring(3, html.length - 4)
        } else html
        val unescaped = body.replace("<br />", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")
        return body.takeUnless { unescaped == text.trim().replace("\n", "") }
    }
}
