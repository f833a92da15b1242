package im.vector.app.features.attachments.editor.video

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import im.vector.app.features.attachments.editor.image.ImageEditorEdits
import im.vector.app.features.attachments.editor.image.ImageEditorExporter
import im.vector.lib.attachmentviewer.VideoLastFrame

/**
 * Uses the frame already shown if there is one, otherwise decodes the frame at [positionUs]. A retrieved frame that still has the
 * source's stored size (and the source is not square) is turned upright by the source's rotation before export.
 */
internal fun VideoEditorActivity.captureFrameResult(
        shownFrame: Bitmap?,
        positionUs: Long,
        edits: ImageEditorEdits,
): ImageEditorExporter.Result {
    val bitmap = shownFrame
            ?: VideoLastFrame.grab(this, sourceUri, positionUs)
            ?: run {
                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this, sourceUri)
                    retriever.getFrameAtTime(positionUs, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
                } finally {
                    runCatching { retriever.release() }
                }
            }?.let { upright ->
                val info = sourceInfo
                // Only the MediaMetadataRetriever frame reaches this rotation, since ?.let binds
                // to the run block alone.
                val rotation = info?.rotationDegrees ?: 0
                // A size differing from the stored size means the frame is already upright; a
                // square source can't be told apart. E.g. stored 1920x1080, rotation 90: a
                // 1920x1080 frame becomes 1080x1920.
                val displayed = info == null || upright.width != info.width || upright.height != info.height || info.width == info.height
                if (displayed || rotation % 360 == 0) {
                    upright
                } else {
                    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                    Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, matrix, true)
                            .also { if (it != upright) upright.recycle() }
                }
            }
            ?: error("No frame at ${positionUs}us")
    return ImageEditorExporter.exportBitmap(this, bitmap, edits, displayName, isAnimated, edits.strokes)
}
