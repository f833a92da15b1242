package im.vector.app.core.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Four segments that light up with a password's strength score (0 to 4): red for weak, orange,
 * yellow, green for strong; a score of 0 leaves them all grey.
 */
class PasswordStrengthBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val segments = List(SEGMENTS) { index ->
        View(context).also { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = if (index == SEGMENTS - 1) 0 else 4 }) }
    }

    /** The score, clamped to 0..4. */
    var strength: Int = 0
        set(value) {
            field = value.coerceIn(0, SEGMENTS)
            segments.forEachIndexed { index, segment ->
                segment.setBackgroundColor(if (index < field) COLORS[field - 1] else EMPTY)
            }
        }

    init {
        orientation = HORIZONTAL
        strength = 0
    }

    companion object {
        private const val SEGMENTS = 4
        private val EMPTY = Color.parseColor("#E3E8F0")
        private val COLORS = intArrayOf(Color.parseColor("#FF4B55"), Color.parseColor("#FF8B3D"), Color.parseColor("#F8D000"), Color.parseColor("#0DBD8B"))
    }
}
