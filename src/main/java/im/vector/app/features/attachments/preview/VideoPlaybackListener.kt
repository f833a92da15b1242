package im.vector.app.features.attachments.preview

/** Told when a big preview page starts playing its video, so the screen can pause it later. */
interface VideoPlaybackListener {
    fun onPlaybackStarted(holder: AttachmentBigPreviewItem.Holder)
}
