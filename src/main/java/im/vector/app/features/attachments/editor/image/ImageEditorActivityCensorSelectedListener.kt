/*
 * Acts only while the editor view's tool is CENSOR: it marks the given color as selected on the
 * color bar, or the view's censor color when the color is null, then redraws the bar.
 */
package im.vector.app.features.attachments.editor.image

import im.vector.app.databinding.ActivityImageEditorBinding

internal class ImageEditorActivityCensorSelectedListener(
    private val activity: ImageEditorActivity
) : (Int?) -> Unit {
    override fun invoke(color: Int?) {
        if ((activity.views as ActivityImageEditorBinding).imageEditorView.tool != ImageEditorView.Tool.CENSOR) {
            return
        }
        activity.colorBar.selected =
            color ?: (activity.views as ActivityImageEditorBinding).imageEditorView.censorColor
        activity.colorBar.render()
    }
}
