/*
 * Keeps the rotation dial in step with a changed angle by passing each received angle straight to
 * the dial's setValue.
 */
package im.vector.app.features.attachments.editor.image

import im.vector.app.databinding.ActivityImageEditorBinding

internal class ImageEditorActivityRotationChangedListener(
    private val activity: ImageEditorActivity
) : (Float) -> Unit {
    override fun invoke(angle: Float) {
        (activity.views as ActivityImageEditorBinding).imageEditorDial.setValue(angle)
    }
}
