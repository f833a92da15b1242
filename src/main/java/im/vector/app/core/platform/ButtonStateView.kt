/*
 * Stacks a main button, a progress bar and a retry button in one frame and shows at most one of
 * them, as chosen by the State passed to render. Clicks on either button go to the shared
 * callback; nothing here changes the state on a click, so the owner renders the next state itself.
 */
package im.vector.app.core.platform

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton

/**
 * A button that shows a progress bar while its action runs, and a retry button when it failed.
 */
class ButtonStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    sealed class State {
        object Button : State()
        object Loading : State()
        object Loaded : State()
        object Error : State()
    }

    var callback: Callback? = null

    interface Callback {
        fun onButtonClicked()
        fun onRetryClicked()
    }

    val button = MaterialButton(context).apply { setOnClickListener { callback?.onButtonClicked() } }
    private val progressBar = ProgressBar(context)
    private val retryButton = MaterialButton(context).apply {
        setText(im.voyage.app.R.string.global_retry)
        setOnClickListener { callback?.onRetryClicked() }
    }

    init {
        // Takes android:text from the layout XML as the main button's label; the typed array is
        // recycled right after.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply { button.text = getText(0) }.recycle()
        // A tap on the frame itself is passed to the visible button, or to the retry button in
        // Error; in Loading or Loaded no button is visible and the tap is dropped.
        setOnClickListener { listOf(button, retryButton).firstOrNull { it.isVisible }?.performClick() }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retryButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Starts on the main button; callback stays null until the owner sets it, so earlier
        // clicks do nothing.
        render(State.Button)
    }

    /**
     * Loaded matches none of the three checks, so it hides every child and leaves the frame empty.
     */
    fun render(newState: State) {
        button.isVisible = newState == State.Button
        progressBar.isVisible = newState == State.Loading
        retryButton.isVisible = newState == State.Error
    }
}
