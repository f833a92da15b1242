/*
 * Adds a commonmark delimiter processor for dollar signs, so the text between two matching runs
 * becomes one raw HTML span. Every node between the runs is turned back into source text by
 * literalOf and unlinked, and the span takes their place.
 */
package org.gallarel.android.sdk.internal.session.room.send

import org.commonmark.node.HtmlInline
import org.commonmark.node.Text
import org.commonmark.parser.Parser
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

/**
 * Inline maths: text between runs of [delimiterLength] dollar signs is kept as written (no emphasis
 * inside) and sent as `<span data-mx-maths="…">`, the LaTeX in the attribute and as the fallback.
 */
class MathsExtension(private val delimiterLength: Int) : Parser.ParserExtension {
    override fun extend(parserBuilder: Parser.Builder) {
        parserBuilder.customDelimiterProcessor(object : DelimiterProcessor {
            override fun getOpeningCharacter() = '$'
            override fun getClosingCharacter() = '$'
            override fun getMinLength() = delimiterLength
            // Returning 0 leaves the two runs unpaired, so they stay plain dollar signs.
            override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun) =
                    if (opener.length() >= delimiterLength && closer.length() >= delimiterLength) delimiterLength else 0

            override fun process(opener: Text, closer: Text, delimiterUse: Int) {
                val latex = StringBuilder()
                var node = opener.next
                while (node != null && node !== closer) {
                    // The next sibling is read before unlink, since unlinking detaches the node
                    // from its siblings and would end the walk.
                    val next = node.next
                    latex.append(literalOf(node))
                    node.unlink()
                    node = next
                }
                // The ampersand is replaced first so that the entities made by the later
                // replacements are not escaped a second time.
                val escaped = latex.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                opener.insertAfter(HtmlInline().apply { literal = "<span data-mx-maths=\"$escaped\">$escaped</span>" })
            }
        })
    }

    private fun literalOf(node: org.commonmark.node.Node): String = when (node) {
        is Text -> node.literal
        is org.commonmark.node.Code -> "`" + node.literal + "`"
        else -> buildString {
            // Emphasis and other delimited nodes get their delimiter back on both sides, so "*a*"
            // stays "*a*". Other containers contribute only their children's text.
            val delimiter = (node as? org.commonmark.node.Delimited)?.openingDelimiter.orEmpty()
            append(delimiter)
            var child = node.firstChild
            while (child != null) {
                append(literalOf(child))
                child = child.next
            }
            append(delimiter)
        }
    }
}
