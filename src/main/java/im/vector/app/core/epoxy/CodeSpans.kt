package im.vector.app.core.epoxy

import android.graphics.PointF
import android.widget.TextView
import im.vector.app.features.html.HtmlCodeSpan

/**
 * The inline code span under the point ([x], [y]) of [textView], in view coordinates; null off
 * the text or off a line's ends.
 */
fun codeAt(textView: TextView, x: Float, y: Float): HtmlCodeSpan? =
        OnLongClickIgnoringLinksSelectingCode(textView, { false }, PointF(x, y)).touchedSpan(HtmlCodeSpan::class.java)
