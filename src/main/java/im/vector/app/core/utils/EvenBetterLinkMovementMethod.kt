package im.vector.app.core.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Moves through and follows the links of a message's text; a tapped link goes to [onLinkClick]
 * first, and is opened as a link only when that does not take it.
 */
class EvenBetterLinkMovementMethod(
        private val onLinkClick: ((url: String, title: String) -> Boolean)? = null,
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && onLinkClick != null) {
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null) {
                val title = buffer.subSequence(buffer.getSpanStart(link), buffer.getSpanEnd(link)).toString()
                if (onLinkClick.invoke(link.url, title)) return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
