/*
 * Re-encodes the kept range of a video to H.264 in MP4, with the sound exported beforehand and
 * appended at the end. Both exporters hand FrameWriter.run a frame loop. run first exports the
 * sound, using the first 30 percent of progress, then builds the extractor, muxer, encoder, EGL
 * surface, output surface and decoder in that order. The loop feeds the decoder and calls
 * writeFrame for each kept frame. finish drains the encoder, copies the sound samples and stops
 * the muxer, and release, in finally, frees only what was set up. The muxer starts only once the
 * encoder reports its output format.
 */
package im.vector.lib.mediatranscode

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import im.vector.lib.mediatranscode.gl.EglCore
import im.vector.lib.mediatranscode.gl.OutputSurface
import im.vector.lib.mediatranscode.gl.TextureTransform
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Decodes the kept range of the video, draws each frame turned, tilted and cropped through GL into
 * an H.264 encoder, and muxes it into an MP4 with the sound, exported by [AudioEditExporter] at the
 * same speed, volume and direction. Frames closer together than [MIN_FRAME_GAP_US] once sped up are
 * left out.
 */
internal class TranscodeExporter(private val context: Context) {

    suspend fun export(
            spec: VideoEditSpec,
            sourceInfo: MediaSourceInfo,
            listener: VideoEditProgressListener?,
            isActive: () -> Boolean,
    ): VideoEditOutput = FrameWriter.run(context, spec, sourceInfo, listener, isActive) { writer, endUs ->
        val extractor = writer.extractor
        val decoder = writer.decoder
        val output = writer.output
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var lastOutUs = -1L
        // At least 1, so the progress division below cannot divide by zero when the range is
        // empty.
        val spanUs = (endUs - spec.startUs).coerceAtLeast(1)
        // Decoding has to begin at a sync frame; frames decoded before startUs are dropped by the
        // render check.
        extractor.seekTo(spec.startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        while (true) {
            if (!isActive()) throw CancellationException("Export cancelled")
            if (!inputDone) {
                val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (index >= 0) {
                    // readSampleData returns a negative size at the end of the source, which ends
                    // the input.
                    val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                    // Samples a little past the end still go in: reordered frames before the end need them.
                    if (size < 0 || extractor.sampleTime >= endUs + REORDER_SLACK_US) {
                        // The end-of-stream flag makes the decoder flush its remaining frames and
                        // finally emit a buffer flagged end of stream, which is what ends the
                        // loop.
                        decoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
            // Negative indexes (try later, format or buffers changed) carry no frame, so the loop
            // goes back to feeding input.
            if (index < 0) continue
            val timeUs = info.presentationTimeUs
            // Example: start 2 000 000 µs, frame at 3 000 000 µs, speed 2 gives 500 000 µs in the
            // output.
            val outUs = ((timeUs - spec.startUs) / spec.speed).toLong()
            // Example: a 30 fps source at speed 4 has frames about 8 333 µs apart in the output,
            // under MIN_FRAME_GAP_US, so roughly every other frame is dropped.
            val render = info.size > 0 && timeUs >= spec.startUs && timeUs < endUs &&
                    (lastOutUs < 0 || outUs - lastOutUs >= MIN_FRAME_GAP_US)
            // With render true the frame goes to the output surface to be drawn; with false it is
            // discarded.
            decoder.releaseOutputBuffer(index, render)
            if (render && output.awaitNewImage()) {
                output.drawImage()
                writer.writeFrame(outUs)
                lastOutUs = outUs
                // Example: range 0 to 10 s, frame at 4 s gives 40 before FrameWriter.progress
                // rescales it.
                writer.progress(((timeUs - spec.startUs) * 100 / spanUs).toInt())
            }
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
        }
    }

    companion object {
        /**
         * Each dequeue waits up to 10 ms.
         */
        const val TIMEOUT_US = 10_000L
        const val REORDER_SLACK_US = 300_000L

        /** At most about 60 frames a second once sped up. */
        const val MIN_FRAME_GAP_US = 16_000L
    }
}

/**
 * What both transcoding exports share: the sound exported beforehand, the output's size and
 * texture mapping, the decoder drawing into [output], the encoder fed through EGL and the muxer.
 */
internal class FrameWriter private constructor(
        val spec: VideoEditSpec,
        val extractor: MediaExtractor,
        val width: Int,
        val height: Int,
        private val audioFile: File?,
        private val listener: VideoEditProgressListener?,
        private val progressFrom: Int,
) {
    /**
     * Set by run in this order; release checks which are initialized, so a failure partway frees
     * only what exists.
     */
    lateinit var egl: EglCore
    lateinit var eglSurface: android.opengl.EGLSurface
    lateinit var encoder: MediaCodec
    lateinit var decoder: MediaCodec
    lateinit var output: OutputSurface
    lateinit var muxer: MediaMuxer
    private val info = MediaCodec.BufferInfo()
    /**
     * Muxer track indexes, set when the encoder's output format arrives.
     */
    private var videoTrack = -1
    private var audioTrack = -1
    private var audioExtractor: MediaExtractor? = null
    private var muxerStarted = false
    /**
     * Starts at -1 so the first call always reports.
     */
    private var lastProgress = -1
    /**
     * The latest video sample time written; finish uses it for the output's length.
     */
    var lastFrameUs = 0L
        private set

    fun progress(percent: Int) {
        // Example with sound (progressFrom 30): 50 gives 30 + 50 × 69 / 100 = 64, and 100 gives
        // 99. Without sound the range is 0 to 99.
        val scaled = progressFrom + percent.coerceIn(0, 100) * (99 - progressFrom) / 100
        if (scaled != lastProgress) {
            lastProgress = scaled
            listener?.onProgress(scaled)
        }
    }

    /** Hands the frame drawn on the encoder's surface to the encoder at [timeUs] of the output. */
    fun writeFrame(timeUs: Long) {
        // EGL takes the presentation time in nanoseconds.
        egl.swapBuffers(eglSurface, timeUs * 1000)
        // A non-blocking drain after each frame keeps the encoder's output from backing up.
        drainEncoder(false)
    }

    private fun drainEncoder(endOfStream: Boolean) {
        if (endOfStream) encoder.signalEndOfInputStream()
        var idle = 0
        while (true) {
            // Mid-stream the drain does not wait; at the end it waits 10 ms a try.
            val index = encoder.dequeueOutputBuffer(info, if (endOfStream) TranscodeExporter.TIMEOUT_US else 0L)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // Half a second without output at the end of the stream: the encoder is done.
                    if (!endOfStream || ++idle > 50) return
                }
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // MediaMuxer needs every track added before start, so the sound's track is
                    // added here too, from the first track of the exported sound file.
                    videoTrack = muxer.addTrack(encoder.outputFormat)
                    audioExtractor?.let { audio -> audioTrack = muxer.addTrack(audio.getTrackFormat(0)) }
                    muxer.start()
                    muxerStarted = true
                }
                index >= 0 -> {
                    idle = 0
                    val buffer = encoder.getOutputBuffer(index)!!
                    // Codec config data already travels in the output format, so it is not written
                    // as a sample.
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                    // Samples that arrive before the muxer has started are dropped.
                    if (info.size > 0 && muxerStarted) {
                        buffer.position(info.offset).limit(info.offset + info.size)
                        muxer.writeSampleData(videoTrack, buffer, info)
                        lastFrameUs = maxOf(lastFrameUs, info.presentationTimeUs)
                    }
                    encoder.releaseOutputBuffer(index, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    /** Ends the video, appends the sound and closes the file; returns the output's length in µs. */
    private fun finish(): Long {
        // Signals the end of input and drains until the encoder's end-of-stream buffer or half a
        // second of silence.
        drainEncoder(true)
        // The muxer never started because the encoder never gave an output format, which is
        // reported as no usable H.264 encoder.
        if (!muxerStarted) throw VideoEditException.UnsupportedCodec(MediaFormat.MIMETYPE_VIDEO_AVC)
        var audioEndUs = 0L
        audioExtractor?.let { audio ->
            audio.selectTrack(0)
            val buffer = ByteBuffer.allocateDirect(256 * 1024)
            while (true) {
                // The buffer is reused for every sample, so it is cleared each time.
                buffer.clear()
                val size = audio.readSampleData(buffer, 0)
                if (size < 0) break
                // Of the sample's flags only the key-frame flag is passed to the muxer; info is
                // free again because the video is done.
                info.set(0, size, audio.sampleTime, audio.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
                muxer.writeSampleData(audioTrack, buffer, info)
                audioEndUs = maxOf(audioEndUs, audio.sampleTime)
                audio.advance()
            }
        }
        muxer.stop()
        muxerStarted = false
        // Example: last video frame at 9.97 s and last sound sample at 9.99 s gives 9.99 s.
        return maxOf(lastFrameUs, audioEndUs)
    }

    private fun release() {
        // MediaMuxer.stop throws if the muxer never started, hence the flag; each step is wrapped
        // so one failure does not stop the rest.
        if (muxerStarted) runCatching { muxer.stop() }
        if (::muxer.isInitialized) runCatching { muxer.release() }
        if (::decoder.isInitialized) runCatching { decoder.stop() }.also { runCatching { decoder.release() } }
        if (::encoder.isInitialized) runCatching { encoder.stop() }.also { runCatching { encoder.release() } }
        if (::output.isInitialized) runCatching { output.release() }
        if (::egl.isInitialized) {
            if (::eglSurface.isInitialized) runCatching { egl.releaseSurface(eglSurface) }
            runCatching { egl.release() }
        }
        audioExtractor?.let { runCatching { it.release() } }
        runCatching { extractor.release() }
        // The temporary sound file is always removed, on success or failure.
        audioFile?.delete()
    }

    companion object {
        /**
         * Exports the sound, sets up the pipeline, lets [frames] decode and write the frames (it gets
         * the writer and the end of the kept range) and closes the file.
         */
        suspend fun run(
                context: Context,
                spec: VideoEditSpec,
                info: MediaSourceInfo,
                listener: VideoEditProgressListener?,
                isActive: () -> Boolean,
                frames: (FrameWriter, Long) -> Unit,
        ): VideoEditOutput {
            // An end of 0 or less means the end of the source.
            val endUs = if (spec.endUs > 0) spec.endUs else info.durationUs
            var audioDropped = false
            val audioFile = if (spec.muted || info.audioMime == null) {
                null
            } else {
                // The sound goes to a temporary file next to the output.
                val file = File(spec.outputFile.path + ".sound.m4a")
                try {
                    val audioSpec = AudioEditSpec(spec.sourceUri, spec.startUs, endUs, file, spec.speed, spec.preservePitch, spec.volume, spec.reversed)
                    // Sound progress fills 0 to 30: 50 percent reports 15.
                    AudioEditExporter.export(context, audioSpec) { listener?.onProgress(it * AUDIO_SHARE / 100) }
                    file
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A sound the device cannot decode or encode is left out; the video still goes.
                    Timber.w(e, "VideoEdit: the sound cannot be exported")
                    audioDropped = true
                    file.delete()
                    null
                }
            }
            val geometry = geometry(spec, info)
            val extractor = MediaExtractor()
            val writer = FrameWriter(spec, extractor, geometry.first, geometry.second, audioFile, listener,
                    if (audioFile != null) AUDIO_SHARE else 0)
            try {
                extractor.setDataSource(context, spec.sourceUri, null)
                val track = extractor.firstTrackOf("video/") ?: throw VideoEditException.NoVideoTrack()
                extractor.selectTrack(track)
                audioFile?.let { file -> writer.audioExtractor = MediaExtractor().apply { setDataSource(file.path) } }
                writer.muxer = MediaMuxer(spec.outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                writer.encoder = createEncoder(spec, info, writer.width, writer.height)
                writer.egl = EglCore(EglCore.FLAG_RECORDABLE)
                // The input surface must be created after configure and before start.
                writer.eglSurface = writer.egl.createWindowSurface(writer.encoder.createInputSurface())
                // Current before the encoder starts and before OutputSurface is built, so the
                // frames drawn later go to the encoder's surface.
                writer.egl.makeCurrent(writer.eglSurface)
                writer.encoder.start()
                writer.output = OutputSurface(writer.width, writer.height, geometry.third)
                val format = extractor.getTrackFormat(track)
                // The turn is applied by the texture mapping from geometry, so the decoder takes
                // the format without it.
                format.clearRotation()
                writer.decoder = runCatching { MediaCodec.createDecoderByType(info.videoMime) }
                        .getOrElse { throw VideoEditException.UnsupportedCodec(info.videoMime) }
                // The decoder renders into the output surface's surface, not into byte buffers.
                writer.decoder.configure(format, writer.output.surface, null, 0)
                writer.decoder.start()
                frames(writer, endUs)
                val durationUs = writer.finish()
                // The output's length goes from µs to ms.
                return VideoEditOutput(spec.outputFile, writer.width, writer.height, durationUs / 1000, audioDropped)
            } finally {
                writer.release()
            }
        }

        /**
         * Percent of progress given to the sound export.
         */
        private const val AUDIO_SHARE = 30

        /** The output's width and height (even, as encoders need) and the texture mapping that makes it. */
        fun geometry(spec: VideoEditSpec, info: MediaSourceInfo): Triple<Int, Int, FloatArray> {
            // mod keeps negative sums in 0 to 359: 90 plus -180 gives 270.
            val rotation = (info.rotationDegrees + spec.rotationDegrees).mod(360)
            val radians = Math.toRadians((rotation + spec.tiltDegrees).toDouble())
            // The bounding box of the turned frame: 1920×1080 at 90° gives 1080×1920, and at 10°
            // about 2078×1391.
            val turnedWidth = info.width * abs(cos(radians)) + info.height * abs(sin(radians))
            val turnedHeight = info.width * abs(sin(radians)) + info.height * abs(cos(radians))
            val crop = spec.crop
            val cropWidth = (crop?.width() ?: 1f) * turnedWidth
            val cropHeight = (crop?.height() ?: 1f) * turnedHeight
            // A target width only shrinks: 720 against a crop 1080 wide gives a scale of about
            // 0.667, and 2000 against 1080 keeps 1.0.
            val scale = spec.targetWidth?.let { minOf(1.0, it / cropWidth) } ?: 1.0
            // Rounded to an even number: 1001 gives 500.5, rounded to 501, then 1002; never below
            // 2.
            val width = ((cropWidth * scale / 2).roundToInt() * 2).coerceAtLeast(2)
            val height = ((cropHeight * scale / 2).roundToInt() * 2).coerceAtLeast(2)
            // Without a crop the whole frame, 0 to 1, is kept.
            val fractions = floatArrayOf(crop?.left ?: 0f, crop?.top ?: 0f, crop?.right ?: 1f, crop?.bottom ?: 1f)
            return Triple(width, height, TextureTransform.textureCoords(fractions, rotation, spec.tiltDegrees, info.width, info.height))
        }

        private fun createEncoder(spec: VideoEditSpec, info: MediaSourceInfo, width: Int, height: Int): MediaCodec {
            // 30 fps when the source gives no frame rate.
            val frameRate = info.frameRate.takeIf { it > 0 } ?: 30f
            // The source's bitrate for its pixels, spread over the output's; about 0.1 bit a pixel without one.
            val bitrate = spec.targetBitrate ?: if (info.bitrate > 0) {
                (info.bitrate.toDouble() * width * height / (info.width.toDouble() * info.height)).toInt()
            } else {
                (width * height * frameRate * 0.1).toInt()
            }
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                // Frames come through the input surface, so the surface color format is used.
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                // Example: 8 Mbps at 1920×1080 scaled to 1280×720 gives about 3.56 Mbps, then
                // clamped to 0.5 to 20 Mbps.
                setInteger(MediaFormat.KEY_BIT_RATE, bitrate.coerceIn(MIN_BITRATE, MAX_BITRATE))
                setInteger(MediaFormat.KEY_FRAME_RATE, frameRate.roundToInt().coerceAtLeast(1))
                // A key frame every second.
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }
            val encoder = runCatching { MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC) }
                    .getOrElse { throw VideoEditException.UnsupportedCodec(MediaFormat.MIMETYPE_VIDEO_AVC) }
            try {
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            } catch (e: Exception) {
                // A failed configure releases the encoder before reporting it unsupported.
                encoder.release()
                throw VideoEditException.UnsupportedCodec(MediaFormat.MIMETYPE_VIDEO_AVC)
            }
            return encoder
        }

        private const val MIN_BITRATE = 500_000
        private const val MAX_BITRATE = 20_000_000
    }
}
