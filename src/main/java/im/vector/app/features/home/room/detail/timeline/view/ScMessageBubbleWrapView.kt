package im.vector.app.features.home.room.detail.timeline.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout

/**
 * The frame of a message row drawn as a bubble: a rounded background on the side of its sender.
 */
class ScMessageBubbleWrapView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Rounds the background as the layout says; the default layout draws no bubble.
     */
    fun renderMessageLayout(messageLayout: TimelineMessageLayout, bubbleColor: Int) {
        if (messageLayout !is TimelineMessageLayout.Bubble) {
            background = null
            return
        }
        val corners = messageLayout.cornersRadius
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val (topLeft, topRight) = if (rtl) corners.topEndRadius to corners.topStartRadius else corners.topStartRadius to corners.topEndRadius
        val (bottomLeft, bottomRight) = if (rtl) corners.bottomEndRadius to corners.bottomStartRadius else corners.bottomStartRadius to corners.bottomEndRadius
        background = GradientDrawable().apply {
            setColor(bubbleColor)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }
    }
}
