/*
 * Relays a ValueAnimator's value either to the editor activity as a playhead time (mode 0) or to
 * the timeline strip as its fine-mode progress (any other mode), redrawing the strip.
 */
package im.vector.app.features.attachments.editor.video

import android.animation.ValueAnimator
import android.view.KeyEvent

// One listener serves two animator lambdas; `then` picks the body.
class VideoEditorAnimatorUpdateListener(
        val target: KeyEvent.Callback,
        val then: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (then) {
            // The Float value is truncated to whole microseconds.
            0 -> (target as VideoEditorActivity).applyPlayhead((animation.animatedValue as Float).toLong())
            else -> (target as VideoTimelineStripView).run {
                fineProgress = animation.animatedValue as Float
                invalidate()
            }
        }
    }
}
