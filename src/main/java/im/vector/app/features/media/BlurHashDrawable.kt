/*
 * Turns an image's BlurHash into a small blurred bitmap, shown as a drawable at the image's size
 * while the image loads. decodeAsync runs decode on one shared background thread and stores the
 * bitmap in a shared LRU cache under the caller's key. It then posts the bitmap to the main
 * thread, where setting bitmap redraws the drawable.
 */
package im.vector.app.features.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/** When set, no blurred placeholder is made: media shows at once (see [from]). */
@Volatile
var instant = false

/**
 * The blurred stand-in of an image that is still loading, decoded from the image's BlurHash: its
 * intrinsic size is the image's, its small decoded bitmap is stretched over its bounds.
 */
class BlurHashDrawable(private val width: Int, private val height: Int) : Drawable() {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            // Redraws once the decoded bitmap arrives.
            invalidateSelf()
        }

    /**
     * Reports the image's size, not the bitmap's, so layout sizes the placeholder like the real
     * image.
     */
    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun draw(canvas: Canvas) {
        // A null source rect draws the whole small bitmap stretched over the bounds; nothing is
        // drawn until a bitmap is set.
        bitmap?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and color filter live on the paint and take effect on the next draw.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /** Decoded bitmaps by "hash|width|height", the most recently used last. */
        val cache = object : LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            // With access order on, reads and writes move an entry to the end, so past 64 entries
            // the least recently used bitmap is dropped.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>?) = size > CACHE_SIZE
        }

        /**
         * One thread decodes hashes in turn, never in parallel.
         */
        private val decoder = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Decodes [hash] at [width]x[height] off the main thread, keeps it in [cache] and hands it to [drawable]. */
        fun decodeAsync(key: String, hash: String, width: Int, height: Int, drawable: BlurHashDrawable) {
            decoder.execute {
                // A malformed hash gives null, so nothing is cached and the drawable stays empty.
                val bitmap = decode(hash, width, height) ?: return@execute
                // Access order makes even reads reorder the map, so it is guarded by its own lock.
                synchronized(cache) { cache[key] = bitmap }
                mainHandler.post { drawable.bitmap = bitmap }
            }
        }

        /** The BlurHash algorithm: a grid of cosine components, base-83 encoded; null for a malformed hash. */
        fun decode(hash: String, width: Int, height: Int): Bitmap? {
            // The shortest valid hash has six chars: one for size, one for max AC and four for the
            // DC color.
            if (hash.length < 6) return null
            val sizeFlag = decode83(hash, 0, 1) ?: return null
            // A size value of 21 gives numY 3 and numX 4.
            val numY = sizeFlag / 9 + 1
            val numX = sizeFlag % 9 + 1
            // The DC color takes four chars and each other component two, so a 4x3 grid needs 4 +
            // 2·12 = 28 chars.
            if (hash.length != 4 + 2 * numX * numY) return null
            // A value from 0 to 82 maps to (v+1)/166, so the scale runs from about 0.006 to 0.5.
            val maxAc = ((decode83(hash, 1, 2) ?: return null) + 1) / 166f
            val colors = Array(numX * numY) { i ->
                if (i == 0) {
                    val value = decode83(hash, 2, 6) ?: return null
                    floatArrayOf(srgbToLinear(value shr 16), srgbToLinear((value shr 8) and 255), srgbToLinear(value and 255))
                } else {
                    // Three base-19 digits map each 0..18 to -1..1, for example 9 to 0 and 18 to
                    // 1. Each is then squared with its sign kept and scaled by maxAc.
                    val value = decode83(hash, 4 + i * 2, 6 + i * 2) ?: return null
                    floatArrayOf(
                            signedPow2(((value / (19 * 19)) - 9) / 9f) * maxAc,
                            signedPow2((((value / 19) % 19) - 9) / 9f) * maxAc,
                            signedPow2(((value % 19) - 9) / 9f) * maxAc,
                    )
                }
            }
            val pixels = IntArray(width * height)
            for (y in 0 until height) for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) for (i in 0 until numX) {
                    // Component 0 has basis 1 everywhere, so it adds the average color.
                    val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                    val color = colors[i + j * numX]
                    r += color[0] * basis
                    g += color[1] * basis
                    b += color[2] * basis
                }
                // Opaque alpha in the top byte, then 8-bit red, green and blue.
                pixels[x + width * y] = (255 shl 24) or (linearToSrgb(r) shl 16) or (linearToSrgb(g) shl 8) or linearToSrgb(b)
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private const val CACHE_SIZE = 64
        private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

        /**
         * Reads chars from..to-1 as a base-83 number, most significant first; a char outside CHARS
         * gives null.
         */
        private fun decode83(str: String, from: Int, to: Int): Int? {
            var result = 0
            for (i in from until to) {
                val index = CHARS.indexOf(str[i]).takeIf { it >= 0 } ?: return null
                result = result * 83 + index
            }
            return result
        }

        /**
         * Squares with the sign kept: -0.5 gives -0.25.
         */
        private fun signedPow2(value: Float) = value.pow(2f).withSign(value)

        private fun srgbToLinear(value: Int): Float {
            val v = value / 255f
            return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
        }

        private fun linearToSrgb(value: Float): Int {
            val v = value.coerceIn(0f, 1f)
            // Clamped to 0..1 first, so summed components that overshoot still give 0..255; the
            // +0.5 rounds to nearest.
            return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt() else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
        }
    }
}
