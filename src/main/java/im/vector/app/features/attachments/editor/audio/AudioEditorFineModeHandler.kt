package im.vector.app.features.attachments.editor.audio

// Fine mode: entering it starts scrubbing at the given position, leaving it ends the scrub there.
internal class AudioEditorFineModeHandler(private val activity: AudioEditorActivity) : (Boolean, Long) -> Unit {
    override fun invoke(active: Boolean, exactTimeUs: Long) {
        // Set before seeking or ending the scrub; the label refresh below runs in both branches.
        activity.fineMode = active
        when {
            active -> {
                activity.beginScrubbing()
                // Entering fine mode seeks at once, with no 40 ms limit.
                activity.seekTo(exactTimeUs)
            }
            else -> activity.endScrubbing(exactTimeUs, false)
        }
        activity.updateDurationLabel()
    }
}
