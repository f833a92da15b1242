/*
 * Handles the save, play/pause and export-cancel buttons, with the action chosen by the number
 * given at construction. Save builds VideoEditorEdits from the activity's fields and crop overlay,
 * then either closes, returns the original with its history kept, or pauses and starts the export.
 */
package im.vector.app.features.attachments.editor.video

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import im.vector.app.features.attachments.editor.audio.restoreOriginalResult
import kotlinx.coroutines.launch

class VideoEditorClickListener(val activity: VideoEditorActivity, val then: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (then) {
            0 -> {
                val current = VideoEditorEdits(activity.startUs, activity.endUs, activity.durationUs,
                        ((activity.views).videoEditorCropOverlay).rotationDegrees,
                        activity.volume, activity.reversed,
                        ((activity.views).videoEditorCropOverlay).currentCrop(), activity.playbackSpeed,
                        ((activity.views).videoEditorCropOverlay).tiltDegrees)
                when {
                    // Same as the opening edits: the history is kept and the activity closes
                    // without setting a result.
                    current == activity.initialEdits -> {
                        activity.keepHistory(activity.initialEdits)
                        activity.finish()
                    }
                    // Edits that change nothing answer OK with restoreOriginalResult(null).
                    !current.hasChanges -> {
                        activity.keepHistory(current)
                        activity.setResult(Activity.RESULT_OK, restoreOriginalResult(null))
                        activity.finish()
                    }
                    else -> {
                        activity.pausePlayback()
                        activity.showExportOverlay(true)
                        // The job is kept so that mode 2 can cancel it.
                        activity.exportJob = activity.lifecycleScope.launch { activity.saveEdits(current) }
                    }
                }
            }
            1 -> if (activity.isPlaying()) activity.pausePlayback() else activity.startPlayback()
            else -> activity.exportJob?.cancel()
        }
    }
}
