package im.vector.lib.animatedimage

import com.awxkee.jxlcoder.JxlAnimatedImage
import com.awxkee.jxlcoder.JxlResizeFilter
import com.awxkee.jxlcoder.JxlToneMapper
import com.awxkee.jxlcoder.PreferredColorConfig
import com.awxkee.jxlcoder.ScaleMode
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Animated image formats. Detection reads the file signature and, for APNG/WEBP, walks a
 * bounded run of chunk headers.
 *
 * Animated APNG and WEBP share their signature with their still counterparts, so they are
 * recognised by chunk headers: `acTL` before `IDAT` (PNG), `ANIM` in the header chunks (WEBP).
 * JXL animation is a codestream property, so the decoder is asked for the frame count.
 */
enum class AnimatedImageFormat {
    GIF,
    APNG,
    WEBP,
    JXL,
    ;

    companion object {
        internal val GIF_SIGNATURE = "GIF8".toByteArray(Charsets.US_ASCII)
        internal val RIFF_SIGNATURE = "RIFF".toByteArray(Charsets.US_ASCII)
        internal val WEBP_SIGNATURE = "WEBP".toByteArray(Charsets.US_ASCII)
        internal val PNG_SIGNATURE =
            byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

        // JXL (JPEG XL): a bare codestream or an ISOBMFF container (`JXL ` signature box).
        internal val JXL_CODESTREAM_SIGNATURE = byteArrayOf(0xFF.toByte(), 0x0A)
        /**
         * Twelve bytes long, so SIGNATURE_BYTES below is sized to fit it.
         */
        internal val JXL_CONTAINER_SIGNATURE =
            byteArrayOf(0, 0, 0, 0x0C, 0x4A, 0x58, 0x4C, 0x20, 0x0D, 0x0A, 0x87.toByte(), 0x0A)

        private const val SIGNATURE_BYTES = 12
        private const val CHUNK_HEADER_BYTES = 8
        // Upper bound on the chunk bytes walked while looking for an animation chunk.
        private const val MAX_SCAN_BYTES = 512 * 1024
        private const val WEBP_HEADER_CHUNKS = 6

        private const val READ_CHUNK_BYTES = 64 * 1024
        // Larger JXL sources are not probed and are not treated as animated.
        private const val MAX_JXL_PROBE_BYTES = 8 * 1024 * 1024

        fun regionMatches(offset: Int, haystack: ByteArray, needle: ByteArray): Boolean {
            // A haystack too short for the needle is a mismatch rather than an out-of-bounds read.
            if (haystack.size < offset + needle.size) return false
            for (i in needle.indices) {
                if (haystack[offset + i] != needle[i]) return false
            }
            return true
        }

        /** Returns the animated format of [file], or null when it is not animated or cannot be read. */
        fun detect(file: File): AnimatedImageFormat? =
            runCatching { BufferedInputStream(file.inputStream(), 8 * 1024).use { detect(it) } }
                .onFailure { Timber.w(it, "Animated: cannot read $file") }
                .getOrNull()

        /**
         * Identify an animated source from an [InputStream]. GIF is recognised by its signature
         * alone, APNG and WEBP by walking chunk headers, and JXL by buffering the source (bounded)
         * and reading the decoder's frame count. Returns null for stills and unknown formats.
         */
        fun detect(input: InputStream): AnimatedImageFormat? {
            val buffered =
                if (input.markSupported() || input is BufferedInputStream) input
                else BufferedInputStream(input, 8 * 1024)
            // The mark covers exactly the signature read, so reset below returns to byte 0.
            buffered.mark(SIGNATURE_BYTES)
            val signature = ByteArray(SIGNATURE_BYTES)
            var read = 0
            // read may return fewer bytes than asked, so loop; a source under 12 bytes yields
            // null.
            while (read < SIGNATURE_BYTES) {
                val n = buffered.read(signature, read, SIGNATURE_BYTES - read)
                if (n < 0) return null
                read += n
            }
            return when {
                regionMatches(0, signature, GIF_SIGNATURE) -> GIF
                regionMatches(0, signature, PNG_SIGNATURE) -> {
                    // The signature read went 4 bytes into the first chunk header, so rewind and
                    // skip only the 8-byte PNG signature.
                    buffered.reset()
                    // A truncated stream ends the walk with false, so it is not treated as animated.
                    if (skipFully(buffered, PNG_SIGNATURE.size.toLong()) &&
                        walkChunks(buffered, untilType = "IDAT", bigEndian = true, maxChunks = Int.MAX_VALUE) { it == "acTL" }
                    ) APNG else null
                }
                regionMatches(0, signature, RIFF_SIGNATURE) && regionMatches(8, signature, WEBP_SIGNATURE) -> {
                    // The stream already sits on the first chunk after the RIFF/WEBP header.
                    if (walkChunks(buffered, maxChunks = WEBP_HEADER_CHUNKS) { it == "ANIM" }) WEBP else null
                }
                regionMatches(0, signature, JXL_CODESTREAM_SIGNATURE) ||
                    regionMatches(0, signature, JXL_CONTAINER_SIGNATURE) -> {
                    // The decoder needs the source from byte 0, not from after the signature.
                    buffered.reset()
                    // JXL animation lives in the codestream, so buffer the source (bounded) and
                    // ask the decoder for its frame count; a count > 1 means animated.
                    val frameCount = if (JxlFrameReader.isAvailable) countJxlFrames(buffered) else 0
                    if (frameCount > 1) JXL else null
                }
                else -> null
            }
        }

        /** Skip exactly [amount] bytes; false on EOF before [amount]. */
        fun skipFully(stream: InputStream, amount: Long): Boolean {
            var remaining = amount
            while (remaining > 0) {
                val skipped = stream.skip(remaining)
                if (skipped <= 0L) {
                    // skip() may legitimately return 0; confirm EOF with a single read().
                    if (stream.read() < 0) return false
                    // The byte consumed by read counts as one skipped byte.
                    remaining -= 1L
                } else {
                    remaining -= skipped
                }
            }
            return true
        }

        /**
         * Buffer the complete JXL source (at most [MAX_JXL_PROBE_BYTES]) and return the
         * decoder's frame count. Returns 0 on any read, size, or decode failure.
         */
        private fun countJxlFrames(input: InputStream): Int {
            val bytes = try {
                ByteArrayOutputStream().let { out ->
                    val chunk = ByteArray(READ_CHUNK_BYTES)
                    while (true) {
                        val n = input.read(chunk)
                        if (n < 0) break
                        // Checked before writing, so a source of exactly 8 MiB is accepted and one
                        // byte more gives 0; this return exits countJxlFrames, not just the let
                        // block.
                        if (out.size() + n > MAX_JXL_PROBE_BYTES) return 0
                        out.write(chunk, 0, n)
                    }
                    out.toByteArray()
                }
            } catch (t: Throwable) {
                Timber.w(t, "JXL: cannot read source")
                return 0
            }
            // `.use` releases the native handle.
            return try {
                if (JxlFrameReader.isAvailable) {
                    JxlAnimatedImage(
                        bytes,
                        PreferredColorConfig.DEFAULT,
                        ScaleMode.FIT,
                        JxlResizeFilter.BILINEAR,
                        JxlToneMapper.REC2408,
                    ).use { it.numberOfFrames }
                } else 0
            } catch (t: Throwable) {
                Timber.w(t, "JXL: cannot read frame count")
                0
            }
        }

        /**
         * Walk chunk headers (`<length><tag>` with a big-endian length for PNG, `<tag><length>`
         * with a little-endian length for RIFF). Returns true if the predicate matches a chunk
         * type; stops with false at [untilType], after [maxChunks] chunks, or once
         * [MAX_SCAN_BYTES] bytes have been walked, so only a bounded prefix is examined.
         */
        fun walkChunks(
            stream: InputStream,
            untilType: String? = null,
            bigEndian: Boolean = false,
            maxChunks: Int = Int.MAX_VALUE,
            predicate: (String) -> Boolean,
        ): Boolean {
            var offset = 0
            var visited = 0
            // Post-increment lets exactly maxChunks headers be read, e.g. 6 for WEBP.
            while (offset < MAX_SCAN_BYTES && visited++ < maxChunks) {
                val header = ByteArray(CHUNK_HEADER_BYTES)
                var filled = 0
                while (filled < CHUNK_HEADER_BYTES) {
                    val n = stream.read(header, filled, CHUNK_HEADER_BYTES - filled)
                    if (n < 0) return false
                    filled += n
                }
                val length: Long
                val type: String
                if (bigEndian) {
                    // Bytes are masked to unsigned and held in a Long, so a length of 0xFFFFFFFF
                    // stays positive and is caught by the span check.
                    length = ((header[0].toLong() and 0xFF) shl 24) or
                        ((header[1].toLong() and 0xFF) shl 16) or
                        ((header[2].toLong() and 0xFF) shl 8) or
                        (header[3].toLong() and 0xFF)
                    type = String(header, 4, 4, Charsets.US_ASCII)
                } else {
                    type = String(header, 0, 4, Charsets.US_ASCII)
                    var little = 0L
                    for (i in 0 until 4) {
                        little = little or ((header[4 + i].toLong() and 0xFF) shl (8 * i))
                    }
                    length = little
                }
                // The stop chunk is still offered to the predicate, then the walk ends with its
                // result.
                if (type == untilType) return predicate(type)
                if (predicate(type)) return true
                // Skip the chunk body plus its 4-byte CRC (PNG) or its pad byte (RIFF).
                val span = length + if (bigEndian) 4L else (length and 1L)
                // A single chunk larger than the scan bound ends the walk, which also keeps span
                // within Int range for the conversion below.
                if (span < 0L || span > MAX_SCAN_BYTES || !skipFully(stream, span)) return false
                // Header bytes count toward the bound, so headers alone also end a long walk.
                offset += span.toInt() + CHUNK_HEADER_BYTES
            }
            return false
        }
    }
}
