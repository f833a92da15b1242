/*
 * Runs one of two deferred detail actions chosen by classId: sending a tile request for an
 * ImageEditorView, or recycling an ImageDetailDecoder's region decoder.
 */
package im.vector.app.features.attachments.editor.image

internal class ImageEditorViewDetailRunnable(
    private val target: Any,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                val view = target as ImageEditorView
                // When the view has no decoder, the method returns before the pending rect and
                // sample are copied into the requested fields.
                val decoder = view.detailDecoder ?: return
                // The pending values are recorded as requested before the call, because
                // ImageEditorViewDetailHandler compares against requestedDetailSample to reject
                // stale tiles.
                view.requestedDetailRect.set(view.pendingDetailRect)
                view.requestedDetailSample = view.pendingDetailSample
                decoder.requestTile(
                    view.pendingDetailRect,
                    view.pendingDetailSample,
                    view.maxBitmapSize,
                    ImageEditorViewDetailHandler(view, view.pendingDetailSample)
                )
            }

            else -> {
                (target as ImageDetailDecoder).regionDecoder?.recycle()
            }
        }
    }
}
