/*
 * Runs the export for the given edits. On success it hands the output's URI, dimensions, size,
 * duration and MIME type, plus the edits themselves, back to the caller as the activity result,
 * then records the edits and finishes. A failure is logged and reported in a toast chosen by
 * exception type, and the activity stays open; a cancelled export returns quietly.
 */
package im.vector.app.features.attachments.editor.video

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import im.vector.lib.mediatranscode.VideoEditException
import im.voyage.app.R
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Export the edits and hand back the output file.
 */
internal suspend fun VideoEditorActivity.exportAndClose(edits: VideoEditorEdits) {
    // The export overlay is hidden whatever the outcome.
    val result = runCatching { runExport(edits) }
        .also { showExportOverlay(false) }
    val error = result.exceptionOrNull()

    // runCatching also catches cancellation, so it is filtered out here and shows no error.
    if (error is CancellationException) return
    if (error != null) {
        Timber.w(error, "VideoEditor: export failed")
        // The first matching branch wins, so the transparency case is tested before the general
        // animated-image one.
        Toast.makeText(
            this,
            when (error) {
                is VideoEditException.NotEnoughSpace -> getString(R.string.video_editor_no_space)
                is VideoEditException.UnsupportedCodec -> getString(R.string.video_editor_unsupported)
                is AnimatedImageExporter
                .TransparencyUnsupportedException,
                -> getString(R.string.animated_image_editor_no_transparency)
                is AnimatedImageExporter.AnimatedImageException -> getString(R.string.animated_image_editor_export_failed)
                else -> getString(R.string.video_editor_export_failed)
            },
            Toast.LENGTH_LONG,
        ).show()
        return
    }

    // Cannot throw here, since error was null.
    val export = result.getOrThrow()
    if (export.audioDropped) {
        Toast.makeText(this, getString(R.string.video_editor_audio_dropped), Toast.LENGTH_SHORT).show()
    }
    setResult(
        Activity.RESULT_OK,
        Intent().apply {
            putExtra("EXTRA_RESULT_URI", export.uri.toString())
            putExtra("EXTRA_RESULT_WIDTH", export.width)
            putExtra("EXTRA_RESULT_HEIGHT", export.height)
            putExtra("EXTRA_RESULT_SIZE", export.size)
            putExtra("EXTRA_RESULT_DURATION", export.durationMs)
            putExtra("EXTRA_RESULT_MIME_TYPE", export.mimeType)
            putExtra("EXTRA_RESULT_EDITS", edits)
        },
    )
    keepHistory(edits)
    finish()
}
