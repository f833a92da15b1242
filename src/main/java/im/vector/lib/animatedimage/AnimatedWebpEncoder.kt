package im.vector.lib.animatedimage

import android.graphics.Bitmap
import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * Writes animated WebP files: each frame is compressed by the platform's WebP encoder and its
 * chunks (ALPH and VP8, or VP8L) are wrapped in an ANMF frame of the animation, looping forever.
 */
object AnimatedWebpEncoder {

    /** Encodes [frames] (all of one size) at [quality] into [stream]; false when there is none or one fails. */
    fun encode(frames: List<AnimatedFrame>, quality: Int, stream: OutputStream): Boolean {
        val first = frames.firstOrNull() ?: return false
        val body = ByteArrayOutputStream()
        for (frame in frames) body.write(frameChunk(frame, quality) ?: return false)
        stream.write(header(first.bitmap.width, first.bitmap.height, frames.any { it.bitmap.hasAlpha() }, body.size()))
        body.writeTo(stream)
        return true
    }

    /**
     * Writes an animation of [width] x [height] to [output] a few frames at a time, so that only the
     * frames of one batch are held; [finish] completes the file.
     */
    class StreamWriter(private val width: Int, private val height: Int, output: File) {
        private val file = RandomAccessFile(output, "rw").apply {
            setLength(0)
            write(header(width, height, false, 0))
        }
        private var bodySize = 0
        private var hasAlpha = false

        /** Appends [frames]; false when one cannot be encoded. */
        fun append(frames: List<AnimatedFrame>): Boolean {
            for (frame in frames) {
                val chunk = frameChunk(frame, QUALITY) ?: return false
                file.write(chunk)
                bodySize += chunk.size
                hasAlpha = hasAlpha || frame.bitmap.hasAlpha()
            }
            return true
        }

        /** Writes the final sizes into the header; false when no frame was appended. */
        fun finish(): Boolean {
            if (bodySize == 0) return false
            file.seek(0)
            file.write(header(width, height, hasAlpha, bodySize))
            return true
        }

        fun close() = file.close()
    }

    private const val QUALITY = 80

    private fun leInt(value: Int) = byteArrayOf(value.toByte(), (value ushr 8).toByte(), (value ushr 16).toByte(), (value ushr 24).toByte())

    private fun le24(value: Int) = byteArrayOf(value.toByte(), (value ushr 8).toByte(), (value ushr 16).toByte())

    private fun leIntAt(bytes: ByteArray, offset: Int) = (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or ((bytes[offset + 3].toInt() and 0xFF) shl 24)

    /** RIFF header, VP8X (animated, maybe with alpha) and ANIM (transparent background, looping). */
    private fun header(width: Int, height: Int, alpha: Boolean, bodySize: Int): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(AnimatedImageFormat.RIFF_SIGNATURE)
        out.write(leInt(4 + 18 + 14 + bodySize))
        out.write(AnimatedImageFormat.WEBP_SIGNATURE)
        out.write("VP8X".toByteArray(Charsets.US_ASCII))
        out.write(leInt(10))
        out.write(byteArrayOf((0x02 or if (alpha) 0x10 else 0).toByte(), 0, 0, 0))
        out.write(le24(width - 1))
        out.write(le24(height - 1))
        out.write("ANIM".toByteArray(Charsets.US_ASCII))
        out.write(leInt(6))
        out.write(byteArrayOf(0, 0, 0, 0, 0, 0))
        return out.toByteArray()
    }

    /** One ANMF chunk: the frame at (0, 0), its duration, drawn without blending. */
    private fun frameChunk(frame: AnimatedFrame, quality: Int): ByteArray? {
        val still = ByteArrayOutputStream()
        @Suppress("DEPRECATION")
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        if (!frame.bitmap.compress(format, quality, still)) return null
        val bytes = still.toByteArray()
        // The still's own chunks after "RIFF" size "WEBP", less its VP8X header.
        val data = ByteArrayOutputStream()
        var offset = 12
        while (offset + 8 <= bytes.size) {
            val type = String(bytes, offset, 4, Charsets.US_ASCII)
            val length = leIntAt(bytes, offset + 4)
            val end = minOf(bytes.size, offset + 8 + length + (length and 1))
            if (type == "ALPH" || type == "VP8 " || type == "VP8L") data.write(bytes, offset, end - offset)
            offset = end
        }
        if (data.size() == 0) return null
        val payload = ByteArrayOutputStream()
        payload.write(le24(0))
        payload.write(le24(0))
        payload.write(le24(frame.bitmap.width - 1))
        payload.write(le24(frame.bitmap.height - 1))
        payload.write(le24(frame.durationMs.coerceIn(0, 0xFFFFFF)))
        payload.write(0x02)
        data.writeTo(payload)
        val out = ByteArrayOutputStream()
        out.write("ANMF".toByteArray(Charsets.US_ASCII))
        out.write(leInt(payload.size()))
        payload.writeTo(out)
        if (payload.size() and 1 == 1) out.write(0)
        return out.toByteArray()
    }
}
