package im.vector.lib.mediatranscode.audio

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.nio.ByteOrder
import timber.log.Timber

/**
 * Decodes the first audio track of a source to interleaved 16-bit PCM, from [startUs] to [endUs].
 */
class PcmDecoder private constructor(
        private val extractor: MediaExtractor,
        private val codec: MediaCodec,
        private val startUs: Long,
        private val endUs: Long,
        format: MediaFormat,
) {
    var sampleRate: Int = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        private set
    var channelCount: Int = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        private set

    /**
     * Hands each decoded chunk to [onChunk] as (samples, sample count); decoding stops at the end
     * of the range, at the end of the source, or when [onChunk] returns false.
     */
    fun decode(onChunk: (ShortArray, Int) -> Boolean) {
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var chunk = ShortArray(0)
        while (true) {
            if (!inputDone) {
                val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                if (inIndex >= 0) {
                    val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                    // The range ends with the source or with the first sample past its end.
                    if (size < 0 || extractor.sampleTime > endUs) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                sampleRate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                channelCount = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            } else if (outIndex >= 0) {
                val buffer = codec.getOutputBuffer(outIndex)!!
                buffer.position(info.offset).limit(info.offset + info.size)
                val shorts = buffer.order(ByteOrder.nativeOrder()).asShortBuffer()
                val count = shorts.remaining()
                if (chunk.size < count) chunk = ShortArray(count)
                shorts.get(chunk, 0, count)
                codec.releaseOutputBuffer(outIndex, false)
                // Samples before the start of the range are dropped whole, a chunk at a time.
                val inRange = info.presentationTimeUs >= startUs - SEEK_SLOP_US && info.presentationTimeUs <= endUs
                if (count > 0 && inRange && !onChunk(chunk, count)) return
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }

    fun release() {
        runCatching { codec.stop() }
        runCatching { codec.release() }
        runCatching { extractor.release() }
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
        private const val SEEK_SLOP_US = 30_000L

        /** A decoder of [source]'s audio between [startMs] and [endMs], or null without a decodable audio track. */
        fun create(context: Context, source: Uri, startMs: Long, endMs: Long): PcmDecoder? {
            val extractor = MediaExtractor()
            var codec: MediaCodec? = null
            return try {
                extractor.setDataSource(context, source, null)
                val track = (0 until extractor.trackCount).firstOrNull {
                    extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                } ?: throw IllegalArgumentException("no audio track")
                extractor.selectTrack(track)
                val format = extractor.getTrackFormat(track)
                val startUs = startMs * 1000
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                codec.configure(format, null, null, 0)
                codec.start()
                val endUs = if (endMs >= Long.MAX_VALUE / 1000) Long.MAX_VALUE else endMs * 1000
                PcmDecoder(extractor, codec, startUs, endUs, format)
            } catch (e: Exception) {
                Timber.w(e, "PcmDecoder: cannot open $source")
                runCatching { codec?.release() }
                extractor.release()
                null
            }
        }
    }
}
