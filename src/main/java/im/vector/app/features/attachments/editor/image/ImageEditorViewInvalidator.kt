/*
 * Acts as a function object that redraws the view by calling invalidate each time it is invoked.
 */
package im.vector.app.features.attachments.editor.image

internal class ImageEditorViewInvalidator(private val view: ImageEditorView) : () -> Unit {
    override fun invoke() = view.invalidate()
}
