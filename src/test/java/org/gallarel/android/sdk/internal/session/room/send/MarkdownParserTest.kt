/*
 * Checks the MarkdownParser built from two commonmark parsers and one HTML renderer. Text with no
 * markup yields null, even with HTML special characters in it. The advanced parser renders bold
 * and strikethrough to HTML. With advanced = false, a dollar-delimited maths span comes out whole.
 */
package org.gallarel.android.sdk.internal.session.room.send

import org.commonmark.node.BlockQuote
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.gallarel.android.sdk.internal.session.room.RoomModule
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MarkdownParserTest {
    private val parser = MarkdownParser(
            Parser.Builder().extensions(RoomModule.extensions).build(),
            Parser.Builder().extensions(listOf(MathsExtension(1))).enabledBlockTypes(setOf(BlockQuote::class.java)).build(),
            HtmlRenderer.builder().extensions(RoomModule.extensions).softbreak("<br />").build(),
            object : TextPillsUtils {},
    )

    @Test
    fun plainTextHasNoFormattedBody() {
        assertNull(parser.parse("hello <you> & \"them\"\nthere"))
    }

    @Test
    fun advancedMarkdownBecomesHtml() {
        assertEquals("<strong>bold</strong> and <del>gone</del>", parser.parse("**bold** and ~~gone~~"))
    }

    @Test
    fun simpleModeKeepsMathsWhole() {
        assertEquals("<span data-mx-maths=\"a*b*c\">a*b*c</span> # x", parser.parse("\$a*b*c\$ # x", advanced = false))
    }
}
