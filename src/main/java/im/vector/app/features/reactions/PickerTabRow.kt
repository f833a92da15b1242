package im.vector.app.features.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The row of pack tabs of the sticker picker. */
class PickerTabRow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** One tab per title; a tap hands the tab's index to [onSelect]. */
    fun setTabs(titles: List<String>, onSelect: (Int) -> Unit) {
        removeAllViews()
        val pad = (resources.displayMetrics.density * 8).toInt()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setOnClickListener { onSelect(index) }
            })
        }
    }
}
