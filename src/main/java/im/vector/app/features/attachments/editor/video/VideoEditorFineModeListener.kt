package im.vector.app.features.attachments.editor.video

/** Toggling fine scrubbing. */
internal class VideoEditorFineModeListener(
        private val activity: VideoEditorActivity,
) : (Boolean, Long) -> Unit {

    override fun invoke(fineMode: Boolean, targetUs: Long) {
        // Stored before either branch runs and before the label is refreshed.
        activity.fineMode = fineMode
        if (fineMode) {
            // Entering fine mode: start scrubbing and seek accurately to the position
            activity.beginScrubbing()
            val accurate = true
            activity.seekTo(targetUs, accurate)
        } else {
            // Leaving fine mode: end scrubbing at the position
            val resume = false
            // Leaving fine mode passes resume false, like the seek bar.
            activity.endScrubbing(targetUs, resume)
        }
        // Runs on entering and on leaving fine mode.
        activity.updateDurationLabel()
    }
}
