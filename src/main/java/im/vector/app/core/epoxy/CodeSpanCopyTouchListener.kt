/*
 * Turns a short tap on a code span inside a TextView into a copy of that span's text to the
 * clipboard. The press is tracked across events in the shared Ref: ACTION_DOWN stores the span
 * that codeAt finds under the finger and records the down point in touch. A move beyond touchSlop,
 * ACTION_CANCEL or ACTION_POINTER_DOWN clears it. ACTION_UP copies only if the same span is still
 * under the finger, the press lasted less than the long-press timeout and no text is selected.
 */
package im.vector.app.core.epoxy

import android.graphics.PointF
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import im.vector.app.core.utils.copyToClipboard
import im.vector.app.features.html.HtmlCodeSpan
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CodeSpanCopyTouchListener(
        val pressedCodeSpan: Ref.ObjectRef<HtmlCodeSpan?>,
        val touch: PointF,
        val touchSlop: Int,
        val textView: TextView,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pressedCodeSpan.element = codeAt(textView, event.x, event.y)
            MotionEvent.ACTION_UP -> {
                val codeSpan = pressedCodeSpan.element
                // Cleared before the checks, so the next gesture always starts with no span
                // pending, whether or not this one copies.
                pressedCodeSpan.element = null
                // A short tap on a code span copies its text
                if (codeSpan != null &&
                        codeAt(textView, event.x, event.y) === codeSpan &&
                        event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout() &&
                        !textView.hasSelection()) {
                    val spanned = textView.text as Spanned
                    // A cancelled copy of the event is fed to the TextView so its own press
                    // handling ends. The copy is recycled in finally, even if onTouchEvent throws.
                    val cancelEvent = MotionEvent.obtain(event)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL
                    try {
                        textView.onTouchEvent(cancelEvent)
                    } finally {
                        cancelEvent.recycle()
                    }
                    copyToClipboard(
                            textView.context,
                            spanned.subSequence(spanned.getSpanStart(codeSpan), spanned.getSpanEnd(codeSpan)).toString(),
                    )
                    textView.isPressed = false
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = touchSlop.toFloat()
                // With touchSlop 8 and a down at x=100, a move to x=109 is 9 px away, more than 8,
                // so the pending copy is dropped.
                if (abs(event.x - touch.x) > slop || abs(event.y - touch.y) > slop) {
                    pressedCodeSpan.element = null
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> pressedCodeSpan.element = null
        }
        // The down point is written after the when, so each later ACTION_MOVE measures its
        // distance from the latest ACTION_DOWN.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touch.set(event.x, event.y)
        }
        // Every event except a copying ACTION_UP returns false, so the TextView still handles it
        // normally.
        return false
    }
}
