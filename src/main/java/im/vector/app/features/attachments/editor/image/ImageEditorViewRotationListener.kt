/*
 * Drives a rotation animation frame by frame, setting the target's angle to startAngle plus delta
 * scaled by the animated fraction and reporting it through onRotationChanged.
 */
package im.vector.app.features.attachments.editor.image

import android.animation.ValueAnimator
import android.view.View

import im.vector.app.features.attachments.editor.video.VideoCropOverlayView

import kotlin.jvm.internal.Ref

internal class ImageEditorViewRotationListener(
    private val target: View,
    private val startAngle: Float,
    private val delta: Ref.FloatRef,
    private val classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Because delta is a shared Ref.FloatRef, it is read again on each frame; for example,
        // startAngle 90, delta -90 and fraction 0.5 give 45. A classId of 0 means ImageEditorView,
        // and any other value means VideoCropOverlayView.
        when (classId) {
            0 -> {
                // Intermediate frames pass false here, while ImageEditorViewAngleAnimationListener
                // passes true for the final angle.
                val view = target as ImageEditorView; view.setRotationAngle( startAngle + delta.element * animator.animatedFraction, false); view.onRotationChanged?.invoke(view.rotationAngle)
            }

            else -> {
                val view = target as VideoCropOverlayView; view.setRotationAngle( startAngle + delta.element * animator.animatedFraction); view.onRotationChanged?.invoke(view.rotationAngle)
            }
        }
    }
}
