package im.vector.lib.mediatranscode

/** The failures of a media edit that the editors tell the user about. */
sealed class VideoEditException(message: String) : Exception(message) {
    class NoVideoTrack : VideoEditException("The source has no video track")

    /** The output would need about [requiredBytes] more than the device can hold. */
    class NotEnoughSpace(val requiredBytes: Long) : VideoEditException("Not enough space for $requiredBytes bytes")

    class UnsupportedCodec(mime: String?) : VideoEditException("No codec for $mime")
}
