package im.vector.app.features.home.room.detail.composer

import android.view.MotionEvent
import android.view.View

/**
 * OnTouchListener that dismisses the emoji panel if it is open. The touch is never consumed.
 */
internal class MessageComposerFragmentTouchListener(private val fragment: MessageComposerFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val controller = fragment.emojiKeyboardController
        if (controller != null && controller.panelOpen) {
            controller.dismiss()
        }
        // Returning false lets the touched view still handle the event after the panel is
        // dismissed.
        return false
    }
}
