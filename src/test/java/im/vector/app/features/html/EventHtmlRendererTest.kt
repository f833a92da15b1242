/*
 * Builds the app's Hilt singleton component directly from a VersionProvider and takes the
 * EventHtmlRenderer and RichMessageBodyRenderer from its providers. The first two tests render
 * inline HTML to a Spanned and read back the text that each span type covers. The third splits a
 * body into segments and checks that the code block and the table become sibling views after the
 * TextView in its parent. It also checks that clear removes those views again.
 */
package im.vector.app.features.html

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.MaskFilterSpan
import android.text.style.URLSpan
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer
import im.vector.app.features.version.VersionProvider
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The formatted bodies of messages, rendered by the renderers the app's graph builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventHtmlRendererTest {

    private val context = RuntimeEnvironment.getApplication()
    private val graph = `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`(VersionProvider(context))
    private val htmlRenderer = graph.eventHtmlRendererProvider.get() as EventHtmlRenderer
    private val bodyRenderer = graph.richMessageBodyRendererProvider.get() as RichMessageBodyRenderer

    /**
     * For each span of type T, the substring it covers, in the order getSpans returns them.
     */
    private inline fun <reified T> Spanned.spanned(): List<String> =
            getSpans(0, length, T::class.java).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }

    @Test
    fun boldLinksCodeColoursAndSpoilersBecomeSpans() {
        // Each construct is expected to give its own kind of span, and &amp; is expected to decode
        // to &.
        val text = htmlRenderer.render(
                "<b>bold</b> <a href=\"https://example.org/a\">anchor</a> <code>x()</code> see https://example.org/b " +
                        "<font data-mx-color=\"#ff0000\">red</font> <span data-mx-spoiler>secret</span> &amp;",
        ) as Spanned

        assertEquals("bold anchor x() see https://example.org/b red secret &", text.toString())
        assertEquals(listOf("bold"), text.spanned<StrongEmphasisSpan>())
        assertEquals(listOf("x()"), text.spanned<HtmlCodeSpan>())
        assertEquals(listOf("anchor"), text.spanned<ExplicitLinkSpan>())
        // Two URLSpans: the anchor's href and the bare address in the text, which is linked too.
        // They are sorted so the check does not depend on span order.
        assertEquals(listOf("https://example.org/a", "https://example.org/b"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url }.sorted())
        // The data-mx-color value gives exactly one ForegroundColorSpan, and it is red.
        assertEquals(Color.RED, text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(listOf("secret"), text.spanned<MaskFilterSpan>())
    }

    @Test
    fun anUnreadableColourAndAnAddressInsideAnAnchorAddNothing() {
        // An rgb() colour is not parsed (SpanRepaintTest expects parseColor to give null for it),
        // so the font tag adds no colour span.
        val text = htmlRenderer.render("<font color=\"rgb(1,2,3)\">plain</font> <a href=\"https://example.org\">https://example.org</a> *as typed*") as Spanned

        // A body is HTML: markdown signs in it stay as they are.
        assertEquals("plain https://example.org *as typed*", text.toString())
        assertEquals(emptyList<String>(), text.spanned<ForegroundColorSpan>())
        // The anchor's address is linked once, by the anchor, not again as a plain address.
        assertEquals(listOf("https://example.org"), text.spanned<URLSpan>())
    }

    @Test
    fun codeBlocksAndTablesBecomeBlocksAfterTheText() {
        // A paragraph, a pre/code block, and a table with one header row and one right-aligned
        // body row.
        val html = "<p>intro</p><pre><code>val x = 1\n</code></pre><table><thead><tr><th>a</th></tr></thead><tr><td align=\"right\">1</td></tr></table>"
        val container = LinearLayout(context)
        val textView = TextView(context).also { container.addView(it) }

        // segments gives null for a body without blocks, as the last check shows, so the !! holds
        // only because this html has blocks.
        bodyRenderer.render(bodyRenderer.segments(html)!!, textView)

        assertEquals("intro", textView.text.toString().trim())
        // The TextView plus one HorizontalScrollView per block, in body order: the code first,
        // then the table.
        assertEquals(3, container.childCount)
        val code = (container.getChildAt(1) as HorizontalScrollView).getChildAt(0) as TextView
        // The code's trailing newline is dropped.
        assertEquals("val x = 1", code.text.toString())
        val table = (container.getChildAt(2) as HorizontalScrollView).getChildAt(0) as TableLayout
        // The header row plus the single body row.
        assertEquals(2, table.childCount)
        assertNull(bodyRenderer.segments("<b>only text</b>"))

        RichMessageBodyRenderer.clear(textView)
        // clear takes the block views out of the TextView's parent and leaves the TextView itself.
        assertEquals(1, container.childCount)
    }
}
