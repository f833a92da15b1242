package im.vector.app.features.attachments.editor.video

import android.graphics.Matrix

/** Applies a transform matrix to the preview surface (the video texture or the animated frame view). */
internal class VideoEditorTransformListener(
        private val activity: VideoEditorActivity,
) : (Matrix) -> Unit {

    /**
     * Only the surface matching isAnimated gets the matrix; the other keeps whatever transform it
     * had.
     */
    override fun invoke(transform: Matrix) {
        // Apply the crop/tilt transform to either preview surface
        if (activity.isAnimated) {
            activity.views.videoEditorAnimatedFrame.setTransform(transform)
        } else {
            activity.views.videoEditorTextureView.setTransform(transform)
            // Invalidate so the texture view redraws with the new matrix.
            activity.views.videoEditorTextureView.invalidate()
        }
    }
}
