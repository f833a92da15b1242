package im.vector.app.features.reactions.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A reaction pill of a timeline row: the reaction and how many reacted. A tap adds the user's
 * reaction or takes it back, a long press asks for who reacted.
 */
class ReactionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** What the pill reports its taps and long presses to. */
    interface ReactedListener {
        fun onReacted(reactionButton: ReactionButton)
        fun onUnReacted(reactionButton: ReactionButton)
        fun onLongClick(reactionButton: ReactionButton)
    }

    var reactionString = ""

    var reactedListener: ReactedListener? = null

    init {
        setOnClickListener {
            isSelected = !isSelected
            if (isSelected) reactedListener?.onReacted(this) else reactedListener?.onUnReacted(this)
        }
        setOnLongClickListener {
            reactedListener?.onLongClick(this)
            true
        }
    }
}
