package im.vector.app.core.extensions

import android.text.Editable
import android.text.style.AlignmentSpan
import android.text.style.LeadingMarginSpan

/**
 * Drops the indent ([LeadingMarginSpan]) and alignment ([AlignmentSpan]) paragraph spans that a
 * rich-text paste carries into the composer; the text and its other spans stay. True when any
 * was dropped.
 */
fun removeParagraphLayoutSpans(s: Editable): Boolean {
    val spans: List<Any> = s.getSpans(0, s.length, LeadingMarginSpan::class.java).toList() + s.getSpans(0, s.length, AlignmentSpan::class.java)
    spans.forEach { s.removeSpan(it) }
    return spans.isNotEmpty()
}
