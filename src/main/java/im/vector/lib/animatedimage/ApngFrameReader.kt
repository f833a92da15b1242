package im.vector.lib.animatedimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32

/**
 * Parsed APNG structures: canvas size, IHDR payload, ancillary chunks and per-frame data.
 */
internal class ApngFrameReader {

    /**
     * Holds the parse result of one APNG file. The IHDR payload and ancillary chunks are kept as
     * raw bytes next to the frames.
     */
    data class ParsedApng(
        val canvasWidth: Int,
        val canvasHeight: Int,
        val ihdrPayload: ByteArray,
        val ancillaries: ArrayList<ByteArray>,
        val frames: ArrayList<FrameChunk>
    )

    /**
     * One APNG frame.
     */
    data class FrameChunk(
        val width: Int,
        val height: Int,
        val x: Int,
        val y: Int,
        val delayMs: Int,
        val disposeOp: Int,
        val blendOp: Int,
        val dataChunks: ArrayList<ByteArray>
    )

    companion object {
        private val PNG_END = byteArrayOf(0, 0, 0, 0, 0x49, 0x45, 0x4E, 0x44, 0xAE.toByte(), 0x42, 0x60, 0x82.toByte())
        // Frames shorter than this are shown for this long, as a zero delay would spin.
        private const val MIN_FRAME_MS = 20

        /**
         * Reads the chunks of the APNG in [bytes]: the canvas from IHDR, the ancillary chunks
         * before the image data (palette, transparency, colour space), and one [FrameChunk] per
         * fcTL with its IDAT or fdAT payloads. A default image that is not part of the animation
         * is skipped. Null when the data is not a complete PNG.
         */
        fun parse(bytes: ByteArray): ParsedApng? {
            if (!AnimatedImageFormat.regionMatches(0, bytes, AnimatedImageFormat.PNG_SIGNATURE)) return null
            val buffer = ByteBuffer.wrap(bytes)
            buffer.position(AnimatedImageFormat.PNG_SIGNATURE.size)
            var ihdr: ByteArray? = null
            val ancillaries = ArrayList<ByteArray>()
            val frames = ArrayList<FrameChunk>()
            var seenData = false
            while (buffer.remaining() >= 12) {
                val start = buffer.position()
                val length = buffer.int
                if (length < 0 || length > buffer.remaining() - 8) return null
                val type = String(bytes, start + 4, 4, Charsets.US_ASCII)
                val data = ByteArray(length).also { buffer.position(start + 8); buffer.get(it) }
                buffer.position(start + 12 + length)
                when (type) {
                    "IHDR" -> ihdr = data
                    "fcTL" -> if (length >= 26) {
                        val fc = ByteBuffer.wrap(data)
                        val width = fc.getInt(4)
                        val height = fc.getInt(8)
                        val x = fc.getInt(12)
                        val y = fc.getInt(16)
                        val num = fc.getShort(20).toInt() and 0xFFFF
                        val den = (fc.getShort(22).toInt() and 0xFFFF).let { if (it == 0) 100 else it }
                        frames += FrameChunk(width, height, x, y, maxOf(MIN_FRAME_MS, num * 1000 / den), data[24].toInt(), data[25].toInt(), ArrayList())
                    }
                    "IDAT" -> {
                        seenData = true
                        frames.lastOrNull()?.dataChunks?.add(data)
                    }
                    // An fdAT payload is an IDAT payload after its 4-byte sequence number.
                    "fdAT" -> if (length > 4) frames.lastOrNull()?.dataChunks?.add(data.copyOfRange(4, length))
                    "IEND" -> break
                    "acTL" -> Unit
                    else -> if (!seenData) ancillaries += bytes.copyOfRange(start, start + 12 + length)
                }
            }
            val header = ihdr ?: return null
            if (header.size < 13) return null
            val canvas = ByteBuffer.wrap(header)
            return ParsedApng(canvas.getInt(0), canvas.getInt(4), header, ancillaries, frames)
        }

        /**
         * Decodes the APNG in [bytes] into its frames as shown on the canvas: each frame is a PNG
         * of its own (the IHDR at the frame's size, the ancillary chunks, its data) drawn at its
         * offset, replacing or blended over the canvas, which is then cleared or restored as the
         * frame's dispose operation says. Null when it is no animation or a frame cannot be read.
         */
        fun decodeFrames(bytes: ByteArray): List<AnimatedFrame>? {
            val apng = parse(bytes) ?: return null
            if (apng.frames.size < 2 || apng.canvasWidth <= 0 || apng.canvasHeight <= 0) return null
            val canvasBitmap = Bitmap.createBitmap(apng.canvasWidth, apng.canvasHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(canvasBitmap)
            val clear = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
            val replace = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
            val result = ArrayList<AnimatedFrame>()
            val copies = ArrayList<Bitmap>()
            for (frame in apng.frames) {
                if (frame.dataChunks.isEmpty()) continue
                val png = framePng(apng, frame)
                val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
                if (bitmap == null) {
                    canvasBitmap.recycle()
                    copies.forEach { it.recycle() }
                    return null
                }
                val previous = if (frame.disposeOp == 2) canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) else null
                val left = frame.x.toFloat()
                val top = frame.y.toFloat()
                canvas.drawBitmap(bitmap, left, top, if (frame.blendOp == 0) replace else null)
                bitmap.recycle()
                result += AnimatedFrame(canvasBitmap.copy(Bitmap.Config.ARGB_8888, false).also { copies += it }, frame.delayMs)
                when (frame.disposeOp) {
                    1 -> canvas.drawRect(left, top, left + frame.width, top + frame.height, clear)
                    2 -> previous?.let { canvas.drawBitmap(it, 0f, 0f, replace); it.recycle() }
                }
            }
            canvasBitmap.recycle()
            return result.takeIf { it.isNotEmpty() }
        }

        private fun framePng(apng: ParsedApng, frame: FrameChunk): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(AnimatedImageFormat.PNG_SIGNATURE)
            val ihdr = apng.ihdrPayload.copyOf()
            ByteBuffer.wrap(ihdr).putInt(0, frame.width).putInt(4, frame.height)
            writeChunk(out, "IHDR", ihdr)
            apng.ancillaries.forEach { out.write(it) }
            frame.dataChunks.forEach { writeChunk(out, "IDAT", it) }
            out.write(PNG_END)
            return out.toByteArray()
        }

        private fun writeChunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
            val typeBytes = type.toByteArray(Charsets.US_ASCII)
            out.write(ByteBuffer.allocate(4).putInt(data.size).array())
            out.write(typeBytes)
            out.write(data)
            val crc = CRC32().apply { update(typeBytes); update(data) }
            out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
        }
    }
}
