package im.vector.app.features.attachments.preview

/** Told when a big preview page starts playing its video, so the screen can pause it later. */
interface VideoPlaybackListener {
    fun onPlaybackStarted(holder: AttachmentBigPreviewItem.Holder)

    /** Where the page's video is now, of how long, in milliseconds. */
    fun onPlaybackProgress(holder: AttachmentBigPreviewItem.Holder, positionMs: Int, durationMs: Int) = Unit
}
