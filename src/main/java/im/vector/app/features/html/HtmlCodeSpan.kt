package im.vector.app.features.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Inline code of a message body: set in a monospace face on a tinted background. */
class HtmlCodeSpan(private val backgroundColor: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
        paint.bgColor = backgroundColor
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = Typeface.MONOSPACE
    }
}
