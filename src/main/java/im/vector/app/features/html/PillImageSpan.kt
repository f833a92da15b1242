package im.vector.app.features.html

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.widget.TextView
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan
import org.gallarel.android.sdk.api.util.MatrixItem
import java.lang.ref.WeakReference

/**
 * A user, room or alias mention drawn as a chip over its placeholder character. [bodyText] is
 * the text it stands for in the body, when the body gave one.
 */
class PillImageSpan(
        context: Context,
        override val matrixItem: MatrixItem,
        val bodyText: String? = null,
) : ReplacementSpan(), MatrixItemSpan {
    private val labelPaint = createChipLabelPaint(context)
    private val chipColor = ThemeUtils.getColor(context, R.attr.vctr_system)
    private val padding = 6 * context.resources.displayMetrics.density
    private var view: WeakReference<TextView>? = null

    private val label: String get() = bodyText ?: matrixItem.getBestName()

    /** Keeps the view that shows this pill, so a later change of it repaints there. */
    fun bind(textView: TextView) {
        view = WeakReference(textView)
    }

    fun repaint() {
        view?.get()?.let { repaintSpan(it, this) }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return (labelPaint.measureText(label) + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = labelPaint.measureText(label) + 2 * padding
        val chip = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = chipColor }
        canvas.drawRoundRect(chip, chip.height() / 2, chip.height() / 2, background)
        canvas.drawText(label, x + padding, y.toFloat(), labelPaint)
    }
}
