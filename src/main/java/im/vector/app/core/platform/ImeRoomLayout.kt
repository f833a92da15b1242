package im.vector.app.core.platform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * A part of a screen that follows the keyboard while it animates: it moves by a translation when
 * it [canTranslateKeyboard], and keeps [frozenHeight] (when not 0) until the hold is released.
 */
class ImeRoomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var canTranslateKeyboard = true
    var frozenHeight = 0
    var keyboardTranslationResetPending = false

    fun releaseSettledHeightHold() {
        frozenHeight = 0
    }

    fun setKeyboardTranslation(offset: Int) {
        translationY = offset.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super.onMeasure(widthMeasureSpec, if (frozenHeight != 0) MeasureSpec.makeMeasureSpec(frozenHeight, MeasureSpec.EXACTLY) else heightMeasureSpec)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (keyboardTranslationResetPending) {
            keyboardTranslationResetPending = false
            translationY = 0f
        }
    }
}

/** Pads [wrapper]'s bottom by the keyboard or, without it, the navigation bar; held while [isAnimation] and a room keeps its height. */
internal fun VectorBaseActivity<*>.applyRootInsets(wrapper: View, insets: WindowInsetsCompat, isAnimation: Boolean) {
    if (isAnimation) return
    wrapper.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom)
}

/** Tells the keyboard state listeners the keyboard's height in [insets] and whether it is moving. */
internal fun VectorBaseActivity<*>.dispatchImeState(insets: WindowInsetsCompat) {
    lastImeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    for (listener in imeStateListeners.toList()) listener(lastImeBottom, isImeAnimating)
}
