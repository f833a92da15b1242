/*
 * Treats every child added from the layout as content, and adds its own progress bar and centred
 * message view, which render tells apart by identity. Setting state stores it and renders it at
 * once; any state other than Content hides all the content children together.
 */
package im.vector.app.core.platform

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows its own children as the content, or instead of them a progress bar, an empty message or an
 * error message, following [state].
 */
class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    sealed class State {
        object Content : State()
        object Loading : State()
        data class Empty(val title: CharSequence? = null, val image: Drawable? = null, val message: CharSequence? = null) : State()
        data class Error(val message: CharSequence? = null) : State()
    }

    private val progressBar = ProgressBar(context).apply { isVisible = false }
    private val messageView = TextView(context).apply {
        isVisible = false
        gravity = Gravity.CENTER
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * The setter does not run for this initial value, so nothing is rendered until the first
     * assignment.
     */
    var state: State = State.Content
        set(newState) {
            field = newState
            render(newState)
        }

    private fun render(newState: State) {
        val content = newState is State.Content
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child !== progressBar && child !== messageView) child.isVisible = content
        }
        progressBar.isVisible = newState is State.Loading
        messageView.isVisible = newState is State.Empty || newState is State.Error
        // Empty joins title and message with a newline and skips nulls: title "No rooms" with a
        // null message gives just "No rooms", and both null give empty text.
        messageView.text = when (newState) {
            is State.Empty -> listOfNotNull(newState.title, newState.message).joinToString("\n")
            is State.Error -> newState.message
            else -> null
        }
        // Puts the image above the text at its own size; a null image clears it.
        if (newState is State.Empty) messageView.setCompoundDrawablesWithIntrinsicBounds(null, newState.image, null, null)
    }
}
