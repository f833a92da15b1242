/*
 * Passes each tool it receives on to the activity's applyTool.
 */
package im.vector.app.features.attachments.editor.image

internal class ImageEditorActivityToolChangedListener(
    private val activity: ImageEditorActivity
) : (ImageEditorView.Tool) -> Unit {
    override fun invoke(it: ImageEditorView.Tool) {
        activity.applyTool(it)
    }
}
