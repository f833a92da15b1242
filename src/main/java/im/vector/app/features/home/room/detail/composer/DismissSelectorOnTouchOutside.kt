/*
 * Acts on one touch event: on a finger-down, it compares the touch's raw screen coordinates with
 * the selector's on-screen bounds and hides the selector when the touch falls outside them.
 */
package im.vector.app.features.home.room.detail.composer

import android.view.MotionEvent
import androidx.core.view.isVisible

/** Raw touch listener that dismisses the attachment type selector on outside taps. */
internal class DismissSelectorOnTouchOutside(private val fragment: MessageComposerFragment) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val selector = fragment.attachmentTypeSelector
            if (selector.isVisible && !selector.closing) {
                val x = event.rawX
                val y = event.rawY
                val loc = IntArray(2)
                selector.getLocationOnScreen(loc)
                // All four edges are inclusive, so a tap exactly on the selector's border counts
                // as inside and keeps it open.
                val inside = x >= loc[0] && x <= loc[0] + selector.width &&
                    y >= loc[1] && y <= loc[1] + selector.height
                if (!inside) selector.hide()
            }
        }
    }
}
