/*
 * Runs the export for the given edits and hides the export overlay. On success, the output's URI,
 * size, duration, MIME type and the edits are returned as the activity result; otherwise a toast
 * reports the failure.
 */
package im.vector.app.features.attachments.editor.audio

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import im.vector.lib.mediatranscode.VideoEditException
import im.voyage.app.R
import java.util.concurrent.CancellationException
import timber.log.Timber

/** Exports the edits, then returns the result to the caller. */
internal suspend fun AudioEditorActivity.save(edits: AudioEditorEdits) {
    // runCatching also captures cancellation, so the failure branch filters it out below.
    val result = runCatching { runExport(edits) }
    // The overlay is hidden whatever the outcome, before either branch runs.
    showExportOverlay(false)
    result.onSuccess { output ->
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("EXTRA_RESULT_URI", output.uri.toString())
                putExtra("EXTRA_RESULT_SIZE", output.size)
                putExtra("EXTRA_RESULT_DURATION", output.durationMs)
                putExtra("EXTRA_RESULT_MIME_TYPE", "audio/mp4")
                putExtra("EXTRA_RESULT_EDITS", edits)
            },
        )
        // Only a successful export closes the editor; after a failure it stays open.
        finish()
    }.onFailure { error ->
        // A cancelled export is not reported.
        if (error is CancellationException) return
        Timber.w(error, "AudioEditor: export failed")
        Toast.makeText(
            this,
            when (error) {
                is VideoEditException.UnsupportedCodec -> getString(R.string.video_editor_unsupported)
                is VideoEditException.NotEnoughSpace -> getString(R.string.audio_editor_too_long_to_reverse)
                else -> getString(R.string.audio_editor_export_failed)
            },
            Toast.LENGTH_LONG,
        ).show()
    }
}
