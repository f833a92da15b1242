/*
 * Finishes a rotation animation by applying the final angle to the target view and reporting the
 * stored angle through onRotationChanged.
 */
package im.vector.app.features.attachments.editor.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import im.vector.app.features.attachments.editor.video.VideoCropOverlayView

internal class ImageEditorViewAngleAnimationListener(
    private val target: View,
    private val to: Float,
    private val classId: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A classId of 0 casts the target to ImageEditorView and any other value casts it to
        // VideoCropOverlayView, so a mismatched pairing throws ClassCastException.
        when (classId) {
            0 -> {
                // Only this path passes true to setRotationAngle, and it reads rotationAngle after
                // the set so the callback sees the value the view actually kept.
                val view = target as ImageEditorView; view.setRotationAngle( to, true); view.onRotationChanged?.invoke(view.rotationAngle)
            }

            else -> {
                val view = target as VideoCropOverlayView; view.setRotationAngle( to)
                view.onRotationChanged?.invoke(view.rotationAngle)
                // Only the video overlay path also signals onEditFinished, after the angle has
                // been applied and reported.
                view.onEditFinished?.invoke()
            }
        }
    }
}
