package im.vector.app.features.attachments.editor.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Decodes parts of the full-size source at a finer sample than the preview bitmap, on a thread of
 * its own, so that the image editor can show the detail the preview lacks.
 */
class ImageDetailDecoder(val regionDecoder: BitmapRegionDecoder?) {

    /** A decoded part: [rect] of the source, in source pixels, at 1/[sample] of its size. */
    class Detail(val bitmap: Bitmap, val rect: Rect, val sample: Int)

    private val thread = HandlerThread("ImageDetailDecoder").apply { start() }
    private val worker = Handler(thread.looper)
    private val main = Handler(Looper.getMainLooper())

    /**
     * Decodes [rect] at [sample], no side larger than [maxBitmapSize], and hands the result (null on
     * failure) to [onDecoded] on the main thread. A newer request drops an older one not yet started.
     */
    fun requestTile(rect: Rect, sample: Int, maxBitmapSize: Int, onDecoded: (Detail?) -> Unit) {
        val region = Rect(rect)
        worker.removeCallbacksAndMessages(null)
        worker.post {
            val detail = decode(region, sample, maxBitmapSize)
            main.post { onDecoded(detail) }
        }
    }

    private fun decode(rect: Rect, sample: Int, maxBitmapSize: Int): Detail? {
        val decoder = regionDecoder ?: return null
        if (decoder.isRecycled || !rect.intersect(0, 0, decoder.width, decoder.height)) return null
        var inSample = sample.coerceAtLeast(1)
        // The tile must fit what the canvas can draw.
        while (maxOf(rect.width(), rect.height()) / inSample > maxBitmapSize) inSample *= 2
        return runCatching {
            decoder.decodeRegion(rect, BitmapFactory.Options().apply { inSampleSize = inSample })
        }.getOrNull()?.let { Detail(it, rect, inSample) }
    }

    /** Stops decoding; the region decoder is recycled on the decoding thread after any running tile. */
    fun release() {
        worker.removeCallbacksAndMessages(null)
        worker.post(ImageEditorViewDetailRunnable(this, 1))
        thread.quitSafely()
    }
}
