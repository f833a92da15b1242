/*
 * Tests the package's helpers directly: segment cuts an HTML body into ordered HTML, table and
 * code parts, and the colour helpers read a tag's attributes in a fixed precedence.
 */
package im.vector.app.features.html

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpanRepaintTest {

    @Test
    fun segmentTakesTablesAndCodeOutOfTheBodyAndKeepsTheSpoilerAroundTheirNeighbours() {
        // Worked: the paragraph stays HTML. The table becomes a header row and a body row, with
        // alignment taken from align or from a text-align style. The spoiler span is closed around
        // "before", and the code inside it is marked inSpoiler and loses its trailing newline.
        val html = "<p>intro</p>" +
                "<table><thead><tr><th align=\"right\">A</th></tr></thead><tr><td style=\"text-align: center\">1</td></tr></table>" +
                "<span data-mx-spoiler=\"why\">before<pre><code>x = 1\n</code></pre></span>"

        assertEquals(
                listOf(
                        BodySegment.Html("<p>intro</p>"),
                        BodySegment.Table(
                                listOf(
                                        TableRowData(listOf(TableCellData("A", isHeader = true, alignment = Alignment.RIGHT)), isHeader = true),
                                        TableRowData(listOf(TableCellData("1", isHeader = false, alignment = Alignment.CENTER)), isHeader = false),
                                ),
                                inSpoiler = false
                        ),
                        BodySegment.Html("<span data-mx-spoiler=\"why\">before</span>"),
                        BodySegment.Code("x = 1", inSpoiler = true),
                ),
                segment(html)
        )
        // A body without blocks comes back as one Html segment, not as null.
        assertEquals(listOf(BodySegment.Html("<b>plain</b>")), segment("<b>plain</b>"))
    }

    @Test
    fun colourAttributesFollowTheirPrecedence() {
        // data-mx-color wins over color; a color inside style is read by name, so navy is #000080;
        // color sets no background; rgb() is not parsed.
        assertEquals(Color.RED, foregroundColor(mapOf("data-mx-color" to "#ff0000", "color" to "blue")))
        assertEquals(Color.parseColor("#000080"), foregroundColor(mapOf("style" to "font-weight: bold; color: navy")))
        assertNull(backgroundColor(mapOf("color" to "red")))
        assertNull(parseColor("rgb(1, 2, 3)"))
    }
}
