package im.vector.app.features.attachments.editor.video

/** The preview's seek bar moving a playhead: either scrubbing or seeking the position. */
internal class VideoEditorScrubListener(
        private val activity: VideoEditorActivity,
) : (Long, Boolean) -> Unit {

    override fun invoke(positionUs: Long, scrubbing: Boolean) {
        // Begin a scrubbing session with an accurate seek, or end it at the position.
        if (scrubbing) {
            activity.beginScrubbing()
            // The seek bar seeks accurately on every move, unlike the timeline drag, which
            // throttles.
            activity.seekTo(positionUs, true)
        } else {
            // The seek bar passes resume false, unlike the timeline drag, which passes true.
            val resume = false
            activity.endScrubbing(positionUs, resume)
        }
    }
}
