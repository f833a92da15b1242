/*
 * Syncs the rotation dial to the editor view's current angle, then invalidates the options menu so
 * the activity rebuilds it.
 */
package im.vector.app.features.attachments.editor.image

import im.vector.app.databinding.ActivityImageEditorBinding

internal class ImageEditorActivityEditFinishedAction(
    private val activity: ImageEditorActivity
) : () -> Unit {
    override fun invoke() {
        (activity.views as ActivityImageEditorBinding).imageEditorDial.setValue(
            (activity.views as ActivityImageEditorBinding).imageEditorView.rotationAngle,
        )
        activity.invalidateOptionsMenu()
    }
}
