package im.vector.app.features.attachments.preview

/**
 * How one attachment is to be compressed before sending: a JPEG-style quality (70 is the
 * default) and an optional target size.
 */
data class CompressionSettings(
        val quality: Int = 70,
        val width: Int? = null,
        val height: Int? = null,
) {
    /** A target size equal to the source's is no resize at all, so it is dropped. */
    fun withoutRedundantSize(sourceWidth: Int, sourceHeight: Int): CompressionSettings =
            if (width == sourceWidth && height == sourceHeight) copy(width = null, height = null) else this
}
