package im.vector.lib.mediatranscode

/**
 * What a probe of a video source found: the video track's codec and stored size, the turn to show
 * it upright, its duration, the audio codec (null without audio), the bitrate (0 when unknown) and
 * the frame rate.
 */
data class MediaSourceInfo(
        @JvmField val videoMime: String,
        @JvmField val width: Int,
        @JvmField val height: Int,
        @JvmField val rotationDegrees: Int,
        @JvmField val durationUs: Long,
        @JvmField val audioMime: String?,
        @JvmField val bitrate: Int,
        @JvmField val frameRate: Float,
) {
    /** The width as shown: the stored height when the turn is a quarter or three. */
    val displayWidth: Int get() = if (rotationDegrees % 180 != 0) height else width
    val displayHeight: Int get() = if (rotationDegrees % 180 != 0) width else height

    companion object {
        /** The container's metadata: turn, bitrate and duration, 0 when missing. */
        class Metadata(
                @JvmField val rotationDegrees: Int,
                @JvmField val bitrate: Int,
                @JvmField val durationUs: Long,
        )
    }
}
