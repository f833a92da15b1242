/*
 * A MaterialTextView whose text can be selected but which ignores every scroll request. Each touch
 * passes through the shared selectionFocus object: beforeTouch, then the superclass handler, then
 * a possible replayed click, then afterTouch. The same object's focus state is cleared on detach,
 * and the selection ends when the window loses focus. While selectable, the view reports itself as
 * a text editor and uses a read-only input connection. Starting an ActionMode returns null instead
 * of throwing ArithmeticException.
 */
package im.vector.app.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ActionMode
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import com.google.android.material.textview.MaterialTextView

import im.vector.app.core.utils.ReadOnlySelectionFocus
import im.vector.app.core.utils.SelectionFocusHost
import im.vector.app.core.utils.drawSurvivingStaleTextBlocks
import im.vector.app.core.utils.readOnlySelectionInputConnection
import im.vector.app.core.utils.shouldReplaySwallowedTap

import timber.log.Timber

/**
 * Used for getting nicely selectable TextViews across the app in a non scrolling way.
 */
class NonScrollingTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
) : MaterialTextView(context, attrs), SelectionFocusHost {

    /**
     * Wraps this view; its focusBeforeSelection and textView fields are reset from the lifecycle
     * overrides below.
     */
    override val selectionFocus = ReadOnlySelectionFocus(this)

    // Only considered a text editor while selectable, so that the read-only input connection below is used.
    override fun onCheckIsTextEditor() = isTextSelectable

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return if (isTextSelectable) {
            readOnlySelectionInputConnection(this, outAttrs)
        } else {
            super.onCreateInputConnection(outAttrs)
        }
    }

    /**
     * Drops the saved pre-selection focus and touch-mode focusability so a reattached view starts
     * without stale selection state.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        selectionFocus.focusBeforeSelection = null
        selectionFocus.textView.isFocusableInTouchMode = false
    }

    override fun onDraw(canvas: Canvas) {
        drawSurvivingStaleTextBlocks(this, canvas) { super.onDraw(canvas) }
    }

    /**
     * isFocused is captured before super can change focus, so the replay check sees the pre-touch
     * state; afterTouch runs after any replayed click, and the superclass result is returned
     * unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val focusedBeforeTouch = isFocused
        selectionFocus.beforeTouch(event)
        val result = super.onTouchEvent(event)
        if (shouldReplaySwallowedTap(this, event, focusedBeforeTouch)) {
            super.performClick()
        }
        selectionFocus.afterTouch(event)
        return result
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // Regaining window focus does nothing here.
            selectionFocus.endSelection(false)
        }
    }

    override fun performLongClick(): Boolean {
        val textView = selectionFocus.textView
        // Touch-mode focusability is enabled only here, and only when selectable, so a long press
        // can take focus for selection.
        textView.isFocusableInTouchMode = textView.isTextSelectable
        return super.performLongClick()
    }

    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        // The framework makes a selectable TextView focusable in touch mode; turning that back off
        // leaves it to performLongClick.
        if (selectable) {
            isFocusableInTouchMode = false
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // Disable scrolling
    }

    /**
     * If the superclass throws ArithmeticException, it is logged and null is returned; other
     * exceptions propagate. The two-argument overload behaves the same way.
     */
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        return try {
            super.startActionMode(callback)
        } catch (e: ArithmeticException) {
            Timber.w(e, "Suppressed selection ActionMode crash (framework bug)")
            null
        }
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return try {
            super.startActionMode(callback, type)
        } catch (e: ArithmeticException) {
            Timber.w(e, "Suppressed selection ActionMode crash (framework bug)")
            null
        }
    }
}
