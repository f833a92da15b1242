/*
 * Exports an audio edit on the Default dispatcher. A PCM decoder reads the kept range, and each
 * decoded chunk gets its volume change, then the optional speed processor, and goes into an AAC
 * writer. An empty end-of-stream input then finishes the encoder, and the duration is computed
 * from the frames written. Reversed edits collect the whole range in memory and write it once,
 * while forward edits stream chunk by chunk and report progress. The writer is released on success
 * and on failure, and the decoder is always released in a finally block.
 */
package im.vector.lib.mediatranscode

import android.content.Context
import android.media.MediaCodec
import im.vector.lib.mediatranscode.audio.AacFileWriter
import im.vector.lib.mediatranscode.audio.PcmDecoder
import im.vector.lib.mediatranscode.audio.PcmSpeedProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Exports an [AudioEditSpec]: decodes the kept range, plays it backwards, changes its speed and
 * volume as asked, and encodes the result as AAC in an MP4 file. On failure or cancellation the
 * output file is deleted and the error rethrown.
 */
object AudioEditExporter {

    suspend fun export(context: Context, spec: AudioEditSpec, listener: VideoEditProgressListener?): AudioEditOutput =
            withContext(Dispatchers.Default) {
                listener?.onProgress(0)
                // runCatching also catches cancellation, so a cancelled export deletes its partial
                // file before rethrowing, and 100 is reported only on success.
                runCatching { run(context, spec, listener) }
                        .onFailure { spec.outputFile.delete() }
                        .getOrThrow()
                        .also { listener?.onProgress(100) }
            }

    private suspend fun run(context: Context, spec: AudioEditSpec, listener: VideoEditProgressListener?): AudioEditOutput {
        // The decoder takes milliseconds, so the microsecond bounds are divided by 1000; a null
        // decoder means the source cannot be decoded.
        val decoder = PcmDecoder.create(context, spec.sourceUri, spec.startUs / 1000, spec.endUs / 1000)
                ?: throw VideoEditException.UnsupportedCodec(null)
        try {
            val channels = decoder.channelCount
            // At least 1, so the progress division never divides by zero when the end equals the
            // start.
            val rangeUs = (spec.endUs - spec.startUs).coerceAtLeast(1)
            val writer = AacFileWriter(decoder.sampleRate, channels, spec.outputFile)
            try {
                val speed = if (spec.speed == 1f) null else PcmSpeedProcessor(decoder.sampleRate, channels, spec.changePitch).apply { setSpeed(spec.speed) }
                // Volume is applied in place. The speed processor takes a frame count and returns
                // its own array, whose full size is written, while unchanged audio writes just the
                // first count samples.
                val emit = { samples: ShortArray, count: Int ->
                    applyVolume(samples, count, spec.volume)
                    val out = speed?.process(samples, count / channels) ?: samples
                    writer.write(out, if (speed == null) count else out.size)
                }
                if (spec.reversed) {
                    // Playing backwards needs the whole range in memory first.
                    val needed = rangeUs * decoder.sampleRate / 1_000_000 * channels * 2
                    // Bytes of 16-bit samples: 10 s of 48 kHz stereo needs 10_000_000 * 48000 /
                    // 1_000_000 * 2 * 2 = 1,920,000, and anything over a quarter of the heap limit
                    // is refused.
                    if (needed > Runtime.getRuntime().maxMemory() / 4) throw VideoEditException.NotEnoughSpace(needed)
                    var all = ShortArray(0)
                    var size = 0
                    decoder.decode { buffer, count ->
                        if (all.size < size + count) all = all.copyOf(maxOf(size + count, all.size * 2))
                        buffer.copyInto(all, size, 0, count)
                        size += count
                        true
                    }
                    // This path reports no progress between 0 and the final 100.
                    coroutineContext.ensureActive()
                    emit(reverseFrames(all, size, channels), size)
                } else {
                    val job = coroutineContext[Job]
                    var decodedUs = 0L
                    decoder.decode { buffer, count ->
                        emit(buffer, count)
                        // Counts frames, not samples: 2048 stereo samples at 44100 Hz add 1024 *
                        // 1_000_000 / 44100 = 23219 µs.
                        decodedUs += count / channels * 1_000_000L / decoder.sampleRate
                        // Capped at 99, so 100 comes only from export after success.
                        listener?.onProgress((decodedUs * 100 / rangeUs).toInt().coerceIn(0, 99))
                        // Returning false stops decoding once the job is cancelled; the
                        // ensureActive below then throws.
                        job?.isActive != false
                    }
                    coroutineContext.ensureActive()
                }
                // Flushes samples still held by the speed processor before the encoder is ended.
                speed?.endOfStream()?.let { writer.write(it, it.size) }
                endStream(writer)
                // For example, 96000 emitted frames at 48000 Hz gives 2000 ms.
                val durationMs = writer.emittedFrames * 1000 / decoder.sampleRate
                writer.release()
                return AudioEditOutput(durationMs, spec.outputFile)
            } catch (e: Throwable) {
                writer.release()
                throw e
            }
        } finally {
            decoder.release()
        }
    }

    private fun applyVolume(samples: ShortArray, count: Int, volume: Float) {
        if (volume == 1f) return
        for (i in 0 until count) {
            // Scaled samples are truncated and clamped, so 20000 at volume 2 becomes 32767 rather
            // than wrapping.
            samples[i] = (samples[i] * volume).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }
    }

    /** The first [count] samples with their frames in reverse order, each frame's channels kept. */
    internal fun reverseFrames(samples: ShortArray, count: Int, channels: Int): ShortArray {
        val frames = count / channels
        val out = ShortArray(frames * channels)
        for (f in 0 until frames) {
            // A trailing partial frame is dropped; with two channels, [L0,R0,L1,R1] becomes
            // [L1,R1,L0,R0].
            samples.copyInto(out, (frames - 1 - f) * channels, f * channels, f * channels + channels)
        }
        return out
    }

    private fun endStream(writer: AacFileWriter) {
        // A timeout of -1 waits until an input buffer is free. The empty buffer carries only the
        // end-of-stream flag, timed just after the last emitted frame.
        val index = writer.encoder.dequeueInputBuffer(-1)
        writer.encoder.queueInputBuffer(index, 0, 0, writer.emittedFrames * 1_000_000L / writer.sampleRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        writer.drain(true)
    }
}
