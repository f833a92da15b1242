/*
 * Passes export progress and timeline trim changes to the activity. Export percentages are posted
 * to the UI handler. Trim changes store the new bounds, refresh the waveform and duration label,
 * and move the playhead to whichever edge changed. The player seeks live while dragging, and the
 * scrub ends on release.
 */
package im.vector.app.features.attachments.editor.audio

import android.os.SystemClock

import im.vector.app.features.attachments.editor.video.VideoTimelineStripView
import im.vector.lib.mediatranscode.VideoEditProgressListener

internal class AudioEditorProgressListener(private val activity: AudioEditorActivity) :
    VideoEditProgressListener,
    VideoTimelineStripView.Listener {
    // Progress arrives off the main thread: post it to the UI handler.
    override fun onProgress(percent: Int) {
        activity.handler.post { activity.setExportOverlayProgress(percent) }
    }

    // The playhead follows whichever trim edge moved.
    override fun onTrimChanged(
        startUs: Long,
        endUs: Long,
        isScrubbing: Boolean,
    ) {
        // This is compared before the fields are overwritten below. For example, start moving from
        // 0 to 2 s with the end unchanged targets 2 s, and if neither edge moved the target is
        // null.
        val seekTarget = when {
            startUs != activity.startUs -> startUs
            endUs != activity.endUs -> endUs
            else -> null
        }
        activity.startUs = startUs
        activity.endUs = endUs
        activity.applyTrimToWaveform()
        activity.updateDurationLabel()
        when {
            isScrubbing -> {
                activity.beginScrubbing()
                seekTarget?.let {
                    activity.setPlayhead(it, false)
                    val now = SystemClock.uptimeMillis()
                    // Seeks are throttled to one per 40 ms of uptime, while the playhead itself
                    // still moves on every event.
                    if (now - activity.lastSeekAt >= 40L) {
                        activity.lastSeekAt = now
                        activity.seekTo(it)
                    }
                }
            }
            else -> activity.endScrubbing(seekTarget, quality = false)
        }
    }
}
