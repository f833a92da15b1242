/*
 * Decides whether a long press on a TextView reaches the wrapped listener. It uses the point
 * stored in touch to find the span that was pressed. On selectable text, a code span returns false
 * so the TextView's own long-press handling can run, and a clickable span consumes the press. On
 * non-selectable text, an active selection stops the press from being forwarded.
 */
package im.vector.app.core.epoxy

import android.graphics.PointF
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import im.vector.app.features.html.HtmlCodeSpan

class OnLongClickIgnoringLinksSelectingCode(
        val textView: TextView,
        val listener: View.OnLongClickListener,
        val touch: PointF,
) : View.OnLongClickListener {
    override fun onLongClick(
            view: View,
    ): Boolean {
        if (textView.isTextSelectable) {
            val vectorCodeSpan = touchedSpan(HtmlCodeSpan::class.java)
            if (vectorCodeSpan != null) {
                return false
            }
            val clickableSpan = touchedSpan(ClickableSpan::class.java)
            if (clickableSpan != null) {
                // it covers selectable texts with links
                return true
            }
        } else if (textView.selectionStart != -1 || textView.selectionEnd != -1) {
            // a selection is active
            return false
        }
        return listener.onLongClick(view)
    }

    fun <T> touchedSpan(
            spanKlass: Class<T>,
    ): T? {
        val text = textView.text
        val spannable = if (text is Spanned) text else return null
        val layout = textView.layout ?: return null
        // Moves the touch point from view coordinates into layout coordinates by removing padding
        // and adding scroll.
        val x = touch.x - textView.totalPaddingLeft + textView.scrollX
        val y = (touch.y - textView.totalPaddingTop + textView.scrollY).toInt()
        if (y < 0 || y > layout.height) {
            return null
        }
        val line = layout.getLineForVertical(y)
        // A point beside the ends of a line returns null, so a press on empty space after a short
        // line does not match a span at its last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null
        }
        val offset = layout.getOffsetForHorizontal(line, x)
        // A zero-width range at the offset finds the spans that cover that character; the first
        // one found is returned.
        return spannable.getSpans(offset, offset, spanKlass).let { if (it.isEmpty()) null else it[0] }
    }
}
