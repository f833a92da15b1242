package im.vector.lib.animatedimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32
import timber.log.Timber

/**
 * Reads the frames of animated GIF, APNG, WebP and JPEG XL files, composed onto the full canvas as
 * they show. The visitor gets each frame with its index and the frame count; the frame's bitmap is
 * reused for the next frame, so a visitor copies what it keeps.
 */
object WebmDemuxer {

    /** Visits the frames of [file] in [format]; false when it cannot be read or has no frame. */
    fun visitFrames(file: File, format: AnimatedImageFormat?, visitor: (AnimatedFrame, Int, Int) -> Unit): Boolean = runCatching {
        when (format) {
            AnimatedImageFormat.GIF -> visitFrames1(file, visitor)
            AnimatedImageFormat.APNG -> visitFrames(file, visitor)
            AnimatedImageFormat.WEBP -> visitWebp(file, visitor)
            AnimatedImageFormat.JXL -> JxlFrameReader.visitFrames(file, visitor)
            null -> false
        }
    }.onFailure { Timber.w(it, "Animated: cannot read frames of $file") }.getOrDefault(false)

    /** Every frame of [file], each a copy of its own; null when it cannot be read. */
    fun readFrames(file: File, format: AnimatedImageFormat?): List<AnimatedFrame>? {
        val frames = ArrayList<AnimatedFrame>()
        val read = visitFrames(file, format, DecodedFrameCollector(frames))
        if (!read || frames.isEmpty()) {
            frames.forEach { it.bitmap.recycle() }
            return null
        }
        return frames
    }

    // --- APNG: each frame is rebuilt as a PNG of its own and decoded, then composed.

    fun visitFrames(file: File, visitor: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val apng = parseApng(file.readBytes()) ?: return false
        if (apng.frames.isEmpty()) return false
        val canvasBitmap = Bitmap.createBitmap(apng.canvasWidth, apng.canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        val copy = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
        try {
            apng.frames.forEachIndexed { index, frame ->
                val png = pngOf(apng, frame)
                val picture = BitmapFactory.decodeByteArray(png, 0, png.size) ?: return false
                val area = Rect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height)
                val previous = if (frame.disposeOp == APNG_DISPOSE_PREVIOUS) canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) else null
                canvas.drawBitmap(picture, null, area, if (frame.blendOp == APNG_BLEND_SOURCE) copy else null)
                picture.recycle()
                visitor(AnimatedFrame(canvasBitmap, frame.delayMs), index, apng.frames.size)
                when (frame.disposeOp) {
                    APNG_DISPOSE_BACKGROUND -> canvas.drawRect(area, clear)
                    APNG_DISPOSE_PREVIOUS -> previous?.let { canvas.drawBitmap(it, area, area, copy) }
                }
                previous?.recycle()
            }
        } finally {
            canvasBitmap.recycle()
        }
        return true
    }

    private fun parseApng(bytes: ByteArray): ApngFrameReader.ParsedApng? {
        if (bytes.size < 8 || !AnimatedImageFormat.regionMatches(0, bytes, AnimatedImageFormat.PNG_SIGNATURE)) return null
        var offset = 8
        var ihdr: ByteArray? = null
        val ancillaries = ArrayList<ByteArray>()
        val frames = ArrayList<ApngFrameReader.FrameChunk>()
        var current: ApngFrameReader.FrameChunk? = null
        while (offset + 8 <= bytes.size) {
            val length = intAt(bytes, offset)
            val type = String(bytes, offset + 4, 4, Charsets.US_ASCII)
            val start = offset + 8
            if (length < 0 || start + length > bytes.size) break
            val payload = bytes.copyOfRange(start, start + length)
            when (type) {
                "IHDR" -> ihdr = payload
                "fcTL" -> {
                    val delayNum = shortAt(payload, 20)
                    val delayDen = shortAt(payload, 22).takeIf { it != 0 } ?: 100
                    current = ApngFrameReader.FrameChunk(
                            width = intAt(payload, 4), height = intAt(payload, 8),
                            x = intAt(payload, 12), y = intAt(payload, 16),
                            delayMs = (delayNum * 1000 / delayDen).coerceAtLeast(MIN_FRAME_MS),
                            disposeOp = payload[24].toInt(), blendOp = payload[25].toInt(),
                            dataChunks = ArrayList(),
                    ).also { frames += it }
                }
                // The default image is a frame only when an fcTL comes before it.
                "IDAT" -> current?.dataChunks?.add(payload)
                "fdAT" -> current?.dataChunks?.add(payload.copyOfRange(4, payload.size))
                "IEND" -> break
                "acTL" -> Unit
                else -> if (current == null) ancillaries += bytes.copyOfRange(offset, start + length + 4)
            }
            offset = start + length + 4
        }
        val header = ihdr ?: return null
        return ApngFrameReader.ParsedApng(intAt(header, 0), intAt(header, 4), header, ancillaries, frames)
    }

    private fun pngOf(apng: ApngFrameReader.ParsedApng, frame: ApngFrameReader.FrameChunk): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(AnimatedImageFormat.PNG_SIGNATURE)
        val ihdr = apng.ihdrPayload.copyOf()
        putInt(ihdr, 0, frame.width)
        putInt(ihdr, 4, frame.height)
        writePngChunk(out, "IHDR", ihdr)
        apng.ancillaries.forEach { out.write(it) }
        frame.dataChunks.forEach { writePngChunk(out, "IDAT", it) }
        writePngChunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun writePngChunk(out: ByteArrayOutputStream, type: String, payload: ByteArray) {
        val data = DataOutputStream(out)
        data.writeInt(payload.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        data.write(typeBytes)
        data.write(payload)
        data.writeInt(CRC32().apply { update(typeBytes); update(payload) }.value.toInt())
    }

    // --- GIF: the platform's GIF player draws each frame at its start time.

    fun visitFrames1(file: File, visitor: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val bytes = file.readBytes()
        val delays = gifDelays(bytes)
        if (delays.isEmpty()) return false
        @Suppress("DEPRECATION")
        val movie = Movie.decodeByteArray(bytes, 0, bytes.size) ?: return false
        if (movie.width() <= 0 || movie.height() <= 0) return false
        val bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        try {
            var timeMs = 0
            delays.forEachIndexed { index, delay ->
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                @Suppress("DEPRECATION")
                movie.setTime(timeMs)
                @Suppress("DEPRECATION")
                movie.draw(canvas, 0f, 0f)
                visitor(AnimatedFrame(bitmap, delay), index, delays.size)
                timeMs += delay
            }
        } finally {
            bitmap.recycle()
        }
        return true
    }

    /** The delay of every frame of a GIF, in ms, walking its blocks without decoding the pixels. */
    private fun gifDelays(bytes: ByteArray): List<Int> {
        if (bytes.size < 13) return emptyList()
        var offset = 13
        val flags = bytes[10].toInt()
        if (flags and 0x80 != 0) offset += 3 * (1 shl ((flags and 7) + 1))
        val delays = ArrayList<Int>()
        var delay = GIF_DEFAULT_DELAY_MS
        while (offset < bytes.size) {
            when (bytes[offset].toInt() and 0xFF) {
                0x21 -> {
                    if (offset + 1 < bytes.size && bytes[offset + 1].toInt() and 0xFF == 0xF9 && offset + 5 < bytes.size) {
                        val centiseconds = (bytes[offset + 4].toInt() and 0xFF) or ((bytes[offset + 5].toInt() and 0xFF) shl 8)
                        // Browsers show a delay under 20 ms as 100 ms.
                        delay = if (centiseconds < 2) GIF_DEFAULT_DELAY_MS else centiseconds * 10
                    }
                    offset = skipSubBlocks(bytes, offset + 2)
                }
                0x2C -> {
                    if (offset + 9 >= bytes.size) break
                    val imageFlags = bytes[offset + 9].toInt()
                    offset += 10
                    if (imageFlags and 0x80 != 0) offset += 3 * (1 shl ((imageFlags and 7) + 1))
                    // LZW minimum code size, then the image data.
                    offset = skipSubBlocks(bytes, offset + 1)
                    delays += delay
                    delay = GIF_DEFAULT_DELAY_MS
                }
                else -> break
            }
        }
        return delays
    }

    private fun skipSubBlocks(bytes: ByteArray, start: Int): Int {
        var offset = start
        while (offset < bytes.size) {
            val size = bytes[offset].toInt() and 0xFF
            offset += 1 + size
            if (size == 0) break
        }
        return offset
    }

    // --- Animated WebP: each ANMF frame is rebuilt as a WebP of its own and decoded, then composed.

    private fun visitWebp(file: File, visitor: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        val bytes = file.readBytes()
        if (bytes.size < 12 || !AnimatedImageFormat.regionMatches(8, bytes, AnimatedImageFormat.WEBP_SIGNATURE)) return false
        var canvasWidth = 0
        var canvasHeight = 0
        val frames = ArrayList<Pair<Int, Int>>()
        var offset = 12
        while (offset + 8 <= bytes.size) {
            val type = String(bytes, offset, 4, Charsets.US_ASCII)
            val length = leIntAt(bytes, offset + 4)
            if (length < 0 || offset + 8 + length > bytes.size) break
            when (type) {
                "VP8X" -> {
                    canvasWidth = le24At(bytes, offset + 12) + 1
                    canvasHeight = le24At(bytes, offset + 15) + 1
                }
                "ANMF" -> frames += (offset + 8) to length
            }
            offset += 8 + length + (length and 1)
        }
        if (frames.isEmpty() || canvasWidth <= 0 || canvasHeight <= 0) return false
        val canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        val copy = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
        try {
            var dispose: Rect? = null
            frames.forEachIndexed { index, (start, length) ->
                dispose?.let { canvas.drawRect(it, clear) }
                val x = le24At(bytes, start) * 2
                val y = le24At(bytes, start + 3) * 2
                val width = le24At(bytes, start + 6) + 1
                val height = le24At(bytes, start + 9) + 1
                val duration = le24At(bytes, start + 12)
                val flags = bytes[start + 15].toInt()
                val still = stillWebp(bytes.copyOfRange(start + 16, start + length), width, height)
                val picture = BitmapFactory.decodeByteArray(still, 0, still.size) ?: return false
                val area = Rect(x, y, x + width, y + height)
                canvas.drawBitmap(picture, null, area, if (flags and 0x02 != 0) copy else null)
                picture.recycle()
                visitor(AnimatedFrame(canvasBitmap, duration.coerceAtLeast(MIN_FRAME_MS)), index, frames.size)
                dispose = if (flags and 0x01 != 0) area else null
            }
        } finally {
            canvasBitmap.recycle()
        }
        return true
    }

    /** A still WebP file of one frame's chunks (ALPH and VP8, or VP8L). */
    internal fun stillWebp(frameData: ByteArray, width: Int, height: Int): ByteArray {
        val hasAlpha = frameData.size >= 4 && String(frameData, 0, 4, Charsets.US_ASCII) == "ALPH"
        val body = ByteArrayOutputStream()
        body.write(AnimatedImageFormat.WEBP_SIGNATURE)
        if (hasAlpha) {
            body.write("VP8X".toByteArray(Charsets.US_ASCII))
            body.write(leInt(10))
            body.write(byteArrayOf(0x10, 0, 0, 0))
            body.write(le24(width - 1))
            body.write(le24(height - 1))
        }
        body.write(frameData)
        val out = ByteArrayOutputStream()
        out.write(AnimatedImageFormat.RIFF_SIGNATURE)
        out.write(leInt(body.size()))
        body.writeTo(out)
        return out.toByteArray()
    }

    private val clear = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    private fun intAt(bytes: ByteArray, offset: Int) = ((bytes[offset].toInt() and 0xFF) shl 24) or ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 8) or (bytes[offset + 3].toInt() and 0xFF)

    private fun shortAt(bytes: ByteArray, offset: Int) = ((bytes[offset].toInt() and 0xFF) shl 8) or (bytes[offset + 1].toInt() and 0xFF)

    private fun putInt(bytes: ByteArray, offset: Int, value: Int) {
        for (i in 0 until 4) bytes[offset + i] = (value ushr (24 - 8 * i)).toByte()
    }

    internal fun leIntAt(bytes: ByteArray, offset: Int) = le24At(bytes, offset) or ((bytes[offset + 3].toInt() and 0xFF) shl 24)

    internal fun le24At(bytes: ByteArray, offset: Int) = (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16)

    internal fun leInt(value: Int) = byteArrayOf(value.toByte(), (value ushr 8).toByte(), (value ushr 16).toByte(), (value ushr 24).toByte())

    internal fun le24(value: Int) = byteArrayOf(value.toByte(), (value ushr 8).toByte(), (value ushr 16).toByte())

    private const val APNG_DISPOSE_BACKGROUND = 1
    private const val APNG_DISPOSE_PREVIOUS = 2
    private const val APNG_BLEND_SOURCE = 0
    private const val GIF_DEFAULT_DELAY_MS = 100
    private const val MIN_FRAME_MS = 20
}
