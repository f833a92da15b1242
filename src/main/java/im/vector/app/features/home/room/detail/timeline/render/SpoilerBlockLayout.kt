package im.vector.app.features.home.room.detail.timeline.render

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import im.vector.app.core.extensions.SetCurrentItemAnimatorListener

/**
 * A block (table or code) of a spoiler: its content stays under an opaque cover until tapped, then
 * the cover fades out.
 */
class SpoilerBlockLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    /** 1 fully covered, 0 revealed. */
    var coverAlpha: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    val isRevealed: Boolean
        get() = coverAlpha == 0f

    private var revealAnimator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
        setOnClickListener { if (!isRevealed) reveal() }
    }

    fun setCoverColor(color: Int) {
        coverPaint.color = color
        invalidate()
    }

    /** Covers the content again, e.g. when the view is bound to another event. */
    fun cover() {
        revealAnimator?.cancel()
        revealAnimator = null
        coverAlpha = 1f
    }

    fun reveal() {
        revealAnimator?.cancel()
        revealAnimator = ValueAnimator.ofFloat(coverAlpha, 0f).apply {
            duration = 250
            addUpdateListener { coverAlpha = it.animatedValue as Float }
            addListener(SetCurrentItemAnimatorListener(this@SpoilerBlockLayout, 1))
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (coverAlpha > 0f) {
            val base = coverPaint.alpha
            coverPaint.alpha = (255 * coverAlpha).toInt()
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), coverPaint)
            coverPaint.alpha = base
        }
    }
}
