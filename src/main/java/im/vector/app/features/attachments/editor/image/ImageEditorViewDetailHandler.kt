/*
 * Acts as the callback that installs a decoded detail on the view and redraws it.
 */
package im.vector.app.features.attachments.editor.image

internal class ImageEditorViewDetailHandler(
    private val view: ImageEditorView,
    private val sample: Int
) : (ImageDetailDecoder.Detail?) -> Unit {
    override fun invoke(detail: ImageDetailDecoder.Detail?) {
        // Null results are dropped, and so are stale results whose sample no longer matches the
        // view's latest requestedDetailSample.
        if (detail != null && view.requestedDetailSample == sample) {
            view.detail = detail
            view.invalidate()
        }
    }
}
