@file:JvmName("BundleKt")

package im.vector.app.core.glide

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import timber.log.Timber
import java.nio.ByteBuffer

/**
 * Decodes the GIF in [bytes] with the platform decoder, scaled down to fit the request; an
 * animated one repeats for ever. Null when the platform cannot decode it.
 */
@RequiresApi(28)
fun decodeGif(requestedWidth: Int, requestedHeight: Int, bytes: ByteArray): Drawable? =
        try {
            ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)), PlatformGifDecodersKtTargetSizeListener(requestedWidth, requestedHeight))
                    .also { if (it is AnimatedImageDrawable) PlatformGifDecodersKtApiCalls.setInfiniteRepeat(it) }
        } catch (e: Exception) {
            Timber.w(e, "Unable to decode GIF")
            null
        }
