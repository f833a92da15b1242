package im.vector.app.features.attachments.editor.image

/**
 * Toggles whether our ancestors may intercept touches. No-op when there's no parent.
 */
internal class ImageEditorViewParentInterceptor(private val view: ImageEditorView) : (Boolean) -> Unit {
    /**
     * Android passes this request on up through every ancestor.
     */
    override fun invoke(disallow: Boolean) {
        view.parent?.requestDisallowInterceptTouchEvent(disallow)
    }
}
