package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A frame whose height never exceeds a limit in pixels; what lies below it is cut off. */
class HeightLimitedFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var heightLimitPx = Int.MAX_VALUE

    fun setHeightLimitPx(limit: Int) {
        if (limit != heightLimitPx) {
            heightLimitPx = limit
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight > heightLimitPx) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightLimitPx, View.MeasureSpec.EXACTLY))
        }
    }
}
