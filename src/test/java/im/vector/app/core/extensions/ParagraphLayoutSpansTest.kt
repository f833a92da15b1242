/*
 * Parses HTML with a centred paragraph and a blockquote into a spannable, then runs
 * removeParagraphLayoutSpans on it twice. The first call must report true and strip every
 * alignment and leading-margin span. The second call, with nothing left to remove, must report
 * false.
 */
package im.vector.app.core.extensions

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rich-text paste into the composer loses its indents and alignment, not its text or other styles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParagraphLayoutSpansTest {

    @Test
    fun indentAndAlignmentSpansOfAPasteAreDropped() {
        val pasted = SpannableStringBuilder(Html.fromHtml(
                "<p style=\"text-align:center\">Hi <b>there</b></p><blockquote>quoted</blockquote>", Html.FROM_HTML_MODE_LEGACY))
        // The text is captured before removal, so the later check proves that stripping spans
        // leaves the characters unchanged.
        val text = pasted.toString()
        // These preconditions confirm the parsed HTML really produced both span kinds; without
        // them, the removal checks could pass with nothing removed.
        assertTrue(pasted.getSpans(0, pasted.length, AlignmentSpan::class.java).isNotEmpty())
        assertTrue(pasted.getSpans(0, pasted.length, LeadingMarginSpan::class.java).isNotEmpty())

        assertTrue(removeParagraphLayoutSpans(pasted))
        assertEquals(0, pasted.getSpans(0, pasted.length, AlignmentSpan::class.java).size)
        assertEquals(0, pasted.getSpans(0, pasted.length, LeadingMarginSpan::class.java).size)
        // Exactly one StyleSpan, from the <b> tag, must survive the removal.
        assertEquals(1, pasted.getSpans(0, pasted.length, StyleSpan::class.java).size)
        assertEquals(text, pasted.toString())

        // Nothing left to drop.
        assertFalse(removeParagraphLayoutSpans(pasted))
    }
}
