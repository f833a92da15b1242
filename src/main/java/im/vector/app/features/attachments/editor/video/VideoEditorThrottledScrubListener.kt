package im.vector.app.features.attachments.editor.video

/** Live scrubbing from the timeline drag. */
internal class VideoEditorThrottledScrubListener(
        private val activity: VideoEditorActivity,
) : (Long, Boolean) -> Unit {

    override fun invoke(positionUs: Long, scrubbing: Boolean) {
        // Begin a scrubbing session with a throttled seek, or end it at the position.
        if (scrubbing) {
            activity.beginScrubbing()
            // Timeline drags send many positions, so seeks go through seekThrottled rather than an
            // accurate seek each time.
            activity.seekThrottled(positionUs)
        } else {
            // Only the timeline drag ends with resume true.
            val resume = true
            activity.endScrubbing(positionUs, resume)
        }
    }
}
