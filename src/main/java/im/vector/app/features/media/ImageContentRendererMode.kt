package im.vector.app.features.media

/**
 * How an image is rendered. Ordinals follow this declaration order.
 */
enum class `ImageContentRenderer$Mode` {
    FULL_SIZE,
    ANIMATED_THUMBNAIL,
    THUMBNAIL,
    STICKER
}
