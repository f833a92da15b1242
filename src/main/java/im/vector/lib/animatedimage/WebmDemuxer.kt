package im.vector.lib.animatedimage

import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.integration.webp.WebpImage
import com.bumptech.glide.integration.webp.decoder.WebpDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer

/**
 * Reads the frames of an animated image file of any [AnimatedImageFormat]: GIF with Glide's GIF
 * decoder, animated WEBP with the WebP library's decoder, APNG rebuilt from its chunks, JPEG XL
 * with its coder. A visitor is handed each frame as shown, with its index and the frame count; it
 * must copy a frame's bitmap to keep it.
 */
object WebmDemuxer {
    /** Shorter frame delays are raised to this floor, as for JPEG XL frames. */
    private const val MIN_FRAME_MS = 20

    /** Visits the frames of [file], read as [format]; false when it cannot be read. */
    fun visitFrames(file: File, format: AnimatedImageFormat?, frames: (AnimatedFrame, Int, Int) -> Unit): Boolean =
            when (format) {
                AnimatedImageFormat.GIF -> visitGifFrames(file, frames)
                AnimatedImageFormat.APNG -> visitApngFrames(file, frames)
                AnimatedImageFormat.WEBP -> visitWebpFrames(file, frames)
                AnimatedImageFormat.JXL -> JxlFrameReader.visitFrames(file, frames)
                null -> false
            }

    /** Every frame of [file], each a copy the caller owns; null when it cannot be read. */
    fun readFrames(file: File, format: AnimatedImageFormat?): List<AnimatedFrame>? {
        val frames = ArrayList<AnimatedFrame>()
        if (!visitFrames(file, format, DecodedFrameCollector(frames)) || frames.isEmpty()) {
            frames.forEach { it.bitmap.recycle() }
            return null
        }
        return frames
    }

    /** Visits the frames of the APNG [file]. */
    fun visitApngFrames(file: File, frames: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val decoded = try {
            ApngFrameReader.decodeFrames(file.readBytes())
        } catch (e: Exception) {
            Timber.w(e, "APNG: cannot read $file")
            null
        } ?: return false
        try {
            decoded.forEachIndexed { index, frame -> frames(frame, index, decoded.size) }
        } finally {
            decoded.forEach { it.bitmap.recycle() }
        }
        return true
    }

    /** Visits the frames of the GIF [file]. */
    fun visitGifFrames(file: File, frames: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()))
        return try {
            decoder.read(file.readBytes()) == GifDecoder.STATUS_OK && visitDecoder(decoder, frames)
        } catch (e: Exception) {
            Timber.w(e, "GIF: cannot read $file")
            false
        } finally {
            decoder.clear()
        }
    }

    private fun visitWebpFrames(file: File, frames: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val decoder = try {
            val bytes = file.readBytes()
            WebpDecoder(GifBitmapProvider(BitmapPoolAdapter()), WebpImage.create(bytes), ByteBuffer.wrap(bytes), 1)
        } catch (e: Throwable) {
            Timber.w(e, "WEBP: cannot read $file")
            return false
        }
        return try {
            visitDecoder(decoder, frames)
        } finally {
            decoder.clear()
        }
    }

    private fun visitDecoder(decoder: GifDecoder, frames: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val count = decoder.frameCount
        if (count <= 0) return false
        for (index in 0 until count) {
            decoder.advance()
            val bitmap = decoder.nextFrame ?: return false
            frames(AnimatedFrame(bitmap, maxOf(MIN_FRAME_MS, decoder.nextDelay)), index, count)
        }
        return true
    }
}
