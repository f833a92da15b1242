package im.vector.app.features.attachments.preview

/**
 * How one attachment is to be compressed before sending: a JPEG-style quality (70 is the
 * default) and an optional target size.
 */
data class CompressionSettings(
        val quality: Int = 70,
        val width: Int? = null,
        val height: Int? = null,
        /** Whether a new width or height brings the other one along, keeping the source's aspect. */
        val linked: Boolean = true,
) {
    /** [width] with the height that keeps [aspect] (width / height). */
    fun withWidth(aspect: Float, width: Int): CompressionSettings =
            copy(width = width, height = if (aspect > 0f) (width / aspect).toInt() else height)

    /** A target size equal to the source's is no resize at all, so it is dropped. */
    fun withoutRedundantSize(sourceWidth: Int, sourceHeight: Int): CompressionSettings =
            if (width == sourceWidth && height == sourceHeight) copy(width = null, height = null) else this
}
