@file:JvmName("UriKt")

package im.vector.app.core.glide

import android.graphics.Bitmap
import com.awxkee.jxlcoder.JxlAnimatedImage
import com.awxkee.jxlcoder.JxlResizeFilter
import com.awxkee.jxlcoder.JxlToneMapper
import com.awxkee.jxlcoder.PreferredColorConfig
import com.awxkee.jxlcoder.ScaleMode
import com.bumptech.glide.load.Options
import timber.log.Timber

/**
 * Decodes the JPEG XL still in [bytes] (its first frame) fitted into the requested
 * [width] x [height]; null when the coder cannot read it, so the next decoder is asked.
 */
@Suppress("UNUSED_PARAMETER")
fun decodeForRequest(bytes: ByteArray, width: Int, height: Int, options: Options): Bitmap? =
        try {
            JxlAnimatedImage(bytes, PreferredColorConfig.DEFAULT, ScaleMode.FIT, JxlResizeFilter.BILINEAR, JxlToneMapper.REC2408).use { image ->
                val (targetWidth, targetHeight) = targetSize(image.width, image.height, width, height)
                image.getFrame(0, targetWidth, targetHeight)
            }
        } catch (e: Throwable) {
            Timber.w(e, "Unable to decode JPEG XL image")
            null
        }

/**
 * The size an image of [width] x [height] is decoded at for a request of [requestedWidth] x
 * [requestedHeight]: scaled down to fit, never up, at least 1 x 1; the full size when either size
 * is unknown or the request is for the original size.
 */
fun targetSize(width: Int, height: Int, requestedWidth: Int, requestedHeight: Int): Pair<Int, Int> {
    if (width <= 0 || height <= 0 || requestedWidth <= 0 || requestedHeight <= 0) return width to height
    val scale = minOf(requestedWidth / width.toFloat(), requestedHeight / height.toFloat())
    if (scale >= 1f) return width to height
    return maxOf(1, (width * scale).toInt()) to maxOf(1, (height * scale).toInt())
}
