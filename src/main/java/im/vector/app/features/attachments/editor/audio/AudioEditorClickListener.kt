/*
 * Handles the editor's two buttons: id 0 builds the current edits and then either closes, returns
 * the original, or starts an export, while any other id cancels the running export.
 */
package im.vector.app.features.attachments.editor.audio

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal class AudioEditorClickListener(private val activity: AudioEditorActivity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(classId) {
            0 -> {
                val edits = AudioEditorEdits(activity.startUs, activity.endUs, activity.durationUs, activity.volume, activity.playbackSpeed, activity.reversed)
                when {
                    // Nothing changed since the editor opened, so it closes without setting a
                    // result.
                    edits == activity.initialEdits -> activity.finish()
                    // The edits differ from the initial ones but apply nothing, so it finishes
                    // with RESULT_OK and the result from restoreOriginalResult.
                    !edits.hasChanges -> {
                        activity.setResult(android.app.Activity.RESULT_OK, restoreOriginalResult(null))
                        activity.finish()
                    }
                    else -> {
                        activity.pausePlayback()
                        activity.showExportOverlay(true)
                        // The job is kept so that a click on a non-zero id can cancel it.
                        activity.exportJob = activity.lifecycleScope.launch { activity.save(edits) }
                    }
                }
            }
            else -> activity.exportJob?.cancel()
        }
    }
}
