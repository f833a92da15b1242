/*
 * Copies each animated float from a ValueAnimator into one ImageEditorView property chosen by
 * classId, then invalidates so the next draw uses the new value.
 */
package im.vector.app.features.attachments.editor.image

import android.animation.ValueAnimator

internal class ImageEditorViewAnimationListener(
    private val view: ImageEditorView,
    private val classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // A classId of 0 drives layoutZoom, 1 drives pictureTurn and any other value drives
        // animatedRotation, and the animator must produce Float values or the cast fails.
        when (classId) {
            0 -> {
                view.layoutZoom = animator.animatedValue as Float; view.invalidate()
            }

            1 -> {
                view.pictureTurn = animator.animatedValue as Float; view.invalidate()
            }

            else -> {
                view.animatedRotation = animator.animatedValue as Float; view.invalidate()
            }
        }
    }
}
