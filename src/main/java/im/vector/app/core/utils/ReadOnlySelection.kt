package im.vector.app.core.utils

import android.graphics.Canvas
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import timber.log.Timber

/** A view that keeps its text selectable while read-only, through [selectionFocus]. */
interface SelectionFocusHost {
    val selectionFocus: ReadOnlySelectionFocus
}

/**
 * The focus a read-only selectable [textView] takes while text is selected in it: the view that had
 * the focus before is remembered and gets it back when the selection ends.
 */
class ReadOnlySelectionFocus(val textView: TextView) {
    var focusBeforeSelection: View? = null

    fun beforeTouch(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && !textView.hasSelection()) {
            focusBeforeSelection = textView.rootView?.findFocus()?.takeIf { it !== textView }
        }
    }

    /** A tap that ends without a selection gives the focus back. */
    fun afterTouch(event: MotionEvent) {
        val action = event.actionMasked
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !textView.hasSelection() && textView.isFocused) {
            endSelection(true)
        }
    }

    /** Drops the selection and the focus; [restoreFocus] hands the focus back to the view that had it. */
    fun endSelection(restoreFocus: Boolean) {
        (textView.text as? Spannable)?.let { Selection.removeSelection(it) }
        textView.isFocusableInTouchMode = false
        if (textView.isFocused) textView.clearFocus()
        if (restoreFocus) focusBeforeSelection?.takeIf { it.isAttachedToWindow }?.requestFocus()
        focusBeforeSelection = null
    }
}

/** An input connection that edits nothing, so the keyboard stays away while text is selected. */
fun readOnlySelectionInputConnection(view: TextView, outAttrs: EditorInfo): InputConnection {
    outAttrs.inputType = InputType.TYPE_NULL
    outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
    return BaseInputConnection(view, false)
}

/**
 * Draws with [draw]; when the text layout still holds blocks of a text since changed (the framework
 * then throws while drawing), the layout is rebuilt and the frame skipped.
 */
fun drawSurvivingStaleTextBlocks(view: TextView, canvas: Canvas, draw: () -> Unit) {
    try {
        draw()
    } catch (e: IndexOutOfBoundsException) {
        Timber.w(e, "Stale text layout blocks; rebuilding the layout")
        view.text = view.text
    }
}

/**
 * Whether a tap that only moved the focus into the selectable view (and so made no click) is to be
 * replayed as a click: a plain tap, no selection, the view not focused before.
 */
fun shouldReplaySwallowedTap(view: TextView, event: MotionEvent, focusedBeforeTouch: Boolean): Boolean =
        event.actionMasked == MotionEvent.ACTION_UP &&
                view.isTextSelectable &&
                !focusedBeforeTouch &&
                view.isFocused &&
                !view.hasSelection() &&
                view.hasOnClickListeners() &&
                event.eventTime - event.downTime < android.view.ViewConfiguration.getLongPressTimeout()
