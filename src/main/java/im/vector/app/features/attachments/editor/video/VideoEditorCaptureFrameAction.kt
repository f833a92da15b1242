/*
 * Captures the frame currently shown in the editor as an edited image on the IO dispatcher. On
 * success it returns the image's URI, dimensions, size and MIME type to the caller as the activity
 * result, then finishes the activity.
 */
package im.vector.app.features.attachments.editor.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import im.vector.app.features.attachments.editor.image.ImageEditorEdits
import im.vector.app.features.attachments.editor.image.ImageEditorExporter
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class VideoEditorCaptureFrameAction(
    private val activity: VideoEditorActivity,
    private val shownFrame: Bitmap,
    private val positionUs: Long,
    private val edits: ImageEditorEdits,
) {
    suspend fun run() {
        // runCatching puts every failure from the IO work into result instead of letting it
        // propagate, including coroutine cancellation; the checks below sort the failures out.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                ImageEditorExporter.captureFrameResult(
                    source = shownFrame,
                    context = activity,
                    positionUs = positionUs,
                    edits = edits,
                )
            }
        }

        // The overlay is hidden and its label reset before the outcome is examined, so this
        // happens on success, failure and cancellation alike.
        activity.showExportOverlay(false)
        activity.views.videoEditorExportLabel.setText(
            if (activity.isAnimated) R.string.animated_image_editor_exporting else R.string.video_editor_exporting
        )

        val exception = result.exceptionOrNull()
        // Cancellation returns silently, with no toast and without finishing the activity.
        if (exception is CancellationException) {
            return
        }
        if (exception != null) {
            Timber.w(exception, "VideoEditor: frame capture failed")
            Toast.makeText(activity, activity.getString(R.string.video_editor_capture_frame_failed), Toast.LENGTH_SHORT).show()
            return
        }

        // Only success reaches this line, so getOrThrow cannot throw here.
        val frame = result.getOrThrow()
        val resultIntent = Intent().apply {
            putExtra("EXTRA_RESULT_URI", frame.uri.toString())
            putExtra("EXTRA_RESULT_WIDTH", frame.width)
            putExtra("EXTRA_RESULT_HEIGHT", frame.height)
            putExtra("EXTRA_RESULT_SIZE", frame.size)
            putExtra("EXTRA_RESULT_MIME_TYPE", frame.mimeType)
            putExtra("EXTRA_RESULT_CAPTURED_FRAME", true)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
