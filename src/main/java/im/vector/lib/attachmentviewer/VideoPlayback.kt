package im.vector.lib.attachmentviewer

/**
 * A video of the media viewer playing on a surface ([ExoVideoPlayback] or [LegacyVideoPlayback]);
 * [isValid] is set once the player has been reported ready.
 */
abstract class VideoPlayback {
    @JvmField var isValid = false

    /** What the viewer's page hears from the playing video. */
    interface Listener {
        /** The video's size, its pixels' aspect and the turn the player left to the view. */
        fun onVideoSizeChanged(pixelRatio: Float, width: Int, height: Int, unappliedRotationDegrees: Int)
        fun onReady()
        fun onCompletion()
        fun onError()
    }
}
