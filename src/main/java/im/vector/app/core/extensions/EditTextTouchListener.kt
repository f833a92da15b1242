/*
 * Handles touches on text fields: it clears an EditText when its end drawable is tapped, passes
 * touches to a preview's waveform view and toggles an AutoCompleteTextView's dropdown. The
 * forwarding functions move and dispatch an obtained copy of the event, then recycle it.
 * EditTextTouchListener keeps a dirty flag and a timestamp across touches, so a release within 300
 * ms of the previous one does not toggle the dropdown.
 */
package im.vector.app.core.extensions

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import android.widget.AutoCompleteTextView

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem
import im.vector.app.features.attachments.preview.AttachmentsPreviewFragment

/**
 * Clear the text when the end drawable is touched.
 */
fun EditText.clearTextOnDrawableClick() {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP && event.x >= width - compoundPaddingRight) {
            text = null
            true
        } else {
            false
        }
    }
}

fun AttachmentBigPreviewItem.Holder.forwardVoiceTouch(event: MotionEvent): Boolean {
    val forwarded = MotionEvent.obtain(event)
    // Left and top are relative to the parent, so the event must be in parent coordinates: x 250
    // with left 50 becomes 200.
    forwarded.offsetLocation(-waveformView.left.toFloat(), -waveformView.top.toFloat())
    val handled = waveformView.onTouchEvent(forwarded)
    forwarded.recycle()
    return handled
}

fun AttachmentsPreviewFragment.forwardVoiceTouch(event: MotionEvent): Boolean {
    // Returns false when there are no controls; any other holder type makes the cast throw.
    val controls = (videoControls ?: return false) as AttachmentBigPreviewItem.Holder
    if (controls.audioUri == null) return false

    val location = IntArray(2)
    controls.waveformView.getLocationOnScreen(location)

    // Translate the screen coordinates into the waveform's own coordinates
    val forwarded = MotionEvent.obtain(event)
    // With rawX 300 and the waveform at screen x 120, the forwarded x is 180.
    forwarded.setLocation(
        /* x */ event.rawX - location[0],
        /* y */ event.rawY - location[1],
    )

    val handled = controls.waveformView.onTouchEvent(forwarded)
    forwarded.recycle()
    return handled
}

class EditTextTouchListener(
        private val dropdown: AutoCompleteTextView,
) : View.OnTouchListener {
    private val dropdownMenuEndIconDelegate = this
    private var dropdownPopupDirty = false
    /**
     * Long.MAX_VALUE makes the first timeDiff negative, so the first release always clears the
     * flag.
     */
    private var dropdownPopupActivatedAt = Long.MAX_VALUE

    /** Opens the dropdown, or closes it when open; a touch that just dismissed it does not reopen it. */
    private fun showHideDropdown() {
        if (dropdownPopupDirty) {
            dropdownPopupDirty = false
        } else if (dropdown.isPopupShowing) {
            dropdown.dismissDropDown()
        } else {
            dropdown.requestFocus()
            dropdown.showDropDown()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Reset the dirty flag when the last activation is outside the 300 ms window, then toggle the dropdown
            val now = System.currentTimeMillis()
            val timeDiff = now - dropdownMenuEndIconDelegate.dropdownPopupActivatedAt
            if (timeDiff < 0 || timeDiff > 300) {
                dropdownMenuEndIconDelegate.dropdownPopupDirty = false
            }
            dropdownMenuEndIconDelegate.showHideDropdown()
            // Set after the toggle so showHideDropdown swallows the next release if it comes
            // within 300 ms.
            dropdownMenuEndIconDelegate.dropdownPopupDirty = true
            dropdownMenuEndIconDelegate.dropdownPopupActivatedAt = System.currentTimeMillis()
        }
        // Not consuming the touch lets the field still take focus and place the cursor.
        return false
    }
}
