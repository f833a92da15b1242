package im.vector.app.features.attachments.editor.video

import im.vector.lib.mediatranscode.VideoEditProgressListener

/**
 * Export progress and trim changes from the timeline strip.
 */
class VideoEditorProgressListener(val activity: VideoEditorActivity) : VideoEditProgressListener, VideoTimelineStripView.Listener {
    override fun onProgress(fraction: Int) {
        // Progress reaches the view only through the handler, not on the reporting thread.
        activity.handler.post { activity.views.videoEditorExportProgress.progress = fraction }
    }

    /**
     * While dragging, seeks to whichever edge moved; on release, ends scrubbing at that edge and records the change in the history.
     */
    override fun onTrimChanged(startUs: Long, endUs: Long, scrubbing: Boolean) {
        // Compared before the fields below are overwritten. If both edges moved, start wins; if
        // neither moved, this is null.
        val editedUs = when {
            startUs != activity.startUs -> startUs
            endUs != activity.endUs -> endUs
            else -> null
        }
        activity.startUs = startUs
        activity.endUs = endUs
        activity.applyTrimToAnimatedPlayer()
        activity.updateScrubberRange()
        activity.updateDurationLabel()
        if (scrubbing) {
            activity.beginScrubbing()
            editedUs?.let {
                activity.pendingEditedUs = it
                activity.seekThrottled(it)
            }
        } else {
            // A release with no edge change falls back to the last edge seen while dragging, which
            // is then cleared.
            activity.endScrubbing(editedUs ?: activity.pendingEditedUs, false)
            (activity).pendingEditedUs = null
            activity.commitHistory()
        }
    }
}
