/*
 * Grabs the nearest sync frame at a time and scales it to the target height, keeping the aspect
 * ratio; any failure yields null.
 */
package im.vector.app.features.attachments.editor.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

internal class VideoEditorThumbnailFrameAction(
    private val retriever: MediaMetadataRetriever,
    private val timeUs: Long,
    private val targetHeight: Int,
) {
    fun run(): Bitmap? = runCatching {
        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { frame ->
            val scale = targetHeight.toFloat() / frame.height
            // For example, a 1920x1080 frame at height 90 scales by 1/12 to width 160; the width
            // is kept at least 1.
            val scaled = Bitmap.createScaledBitmap(frame, (frame.width * scale).toInt().coerceAtLeast(1), targetHeight, true)
            // The scaled bitmap can be the same object as frame, so the source is recycled only
            // when it differs.
            if (scaled != frame) frame.recycle()
            scaled
        }
    }.getOrNull()
}
