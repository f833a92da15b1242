package im.vector.app.features.media

import im.vector.app.core.ui.model.Size
import kotlin.math.max
import kotlin.math.min

/**
 * Grows a too-small size until its longest side reaches minSize, keeping aspect and staying within
 * maxWidth/maxHeight. E.g. 50x25, minSize 100, max 400x400 gives scale min(2, 8, 16) = 2, so
 * 100x50.
 */
fun atLeastMinimumMediaSize(size: Size, minSize: Int, maxWidth: Int, maxHeight: Int): Size {
    // Non-positive sides are returned as is, which also avoids dividing by zero.
    if (size.width <= 0 || size.height <= 0) return size
    val longestSide = max(size.width, size.height)
    if (longestSide >= minSize) return size
    val scale = min(minSize.toFloat() / longestSide, min(maxWidth.toFloat() / size.width, maxHeight.toFloat() / size.height))
    // Never shrinks: a scale at or below 1 means the bounds leave no room to grow.
    if (scale <= 1f) return size
    return Size(
            width = max(1, (size.width * scale).toInt()),
            height = max(1, (size.height * scale).toInt())
    )
}

// Scales the corner radius with the view's smaller side, capped at maxRadius.
fun cappedMediaCornerRadius(maxRadius: Float, minViewWidth: Float, minViewHeight: Float): Float {
    // E.g. maxRadius 20, smaller side 100 gives min(20, max(8, min(8, 20))) = 8.
    val smallSide = min(minViewWidth, minViewHeight)
    // The percent-based estimate could fall below the floor; max() floors it, and min(maxRadius, …)
    // keeps the result from ever exceeding the configured maximum.
    return min(maxRadius, max(smallSide * 0.08f, min(maxRadius * 0.4f, smallSide * 0.2f)))
}

fun from(hash: String, width: Int?, height: Int?): BlurHashDrawable? {
    if (instant) return null
    // Missing or non-positive dimensions default to 320.
    val w = width?.takeIf { it > 0 } ?: 320
    val h = height?.takeIf { it > 0 } ?: 320
    // Decode small (hash is inherently low-frequency) for speed; aspect follows the target.
    val scale = 48f / maxOf(w, h)
    val dw = max(1, (w * scale).toInt())
    val dh = max(1, (h * scale).toInt())
    // Decode size is part of the key, so the same hash at another aspect ratio is decoded
    // separately.
    val key = "$hash|$dw|$dh"
    val drawable = BlurHashDrawable(w, h)
    // The cache is read under its lock; on a hit the bitmap is set at once and no decode is
    // started.
    synchronized(BlurHashDrawable.cache) { BlurHashDrawable.cache[key] }?.let {
        drawable.bitmap = it
        return drawable
    } // already decoded: no async work needed
    BlurHashDrawable.decodeAsync(key, hash, dw, dh, drawable)
    return drawable
}

/**
 * E.g. "a" with page 2 gives "a#2"; a null page keeps the base id.
 */
fun galleryPageId(base: String, pageIndex: Int?): String = if (pageIndex == null) base else "$base#$pageIndex"

val VideoContentRenderer.Data.hasPoster: Boolean
    get() = thumbnailMediaData.url != null || thumbnailMediaData.preservedFile != null

/**
 * Alpha-capable MIME types use STICKER mode even when the media is not a sticker.
 */
fun previewMode(mimeType: String?, isSticker: Boolean): ImageContentRenderer.Mode =
        if (isSticker || mimeType in ImageContentRenderer.ALPHA_CAPABLE_MIME_TYPES) ImageContentRenderer.Mode.STICKER else ImageContentRenderer.Mode.THUMBNAIL
