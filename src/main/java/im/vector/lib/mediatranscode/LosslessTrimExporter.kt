package im.vector.lib.mediatranscode

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException

/**
 * Cuts [VideoEditSpec.startUs, VideoEditSpec.endUs) out of the source without decoding: the video
 * and audio samples are copied into a new MP4 as they are. The cut starts at the video sync frame at
 * or before the start (a frame the decoder can begin with), and times are shifted to start at 0. The
 * quarter turn is written as the output's orientation; a muted edit leaves the sound out.
 */
internal class LosslessTrimExporter(private val context: Context) {

    fun export(
            spec: VideoEditSpec,
            sourceInfo: MediaSourceInfo,
            listener: VideoEditProgressListener?,
            isActive: () -> Boolean,
    ): VideoEditOutput {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        var started = false
        try {
            extractor.setDataSource(context, spec.sourceUri, null)
            val output = MediaMuxer(spec.outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also { muxer = it }
            // Source track index -> output track index.
            val tracks = LinkedHashMap<Int, Int>()
            var videoTrack = -1
            var audioDropped = false
            var maxSampleSize = 0
            for (index in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(index)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                val isVideo = mime.startsWith("video/") && videoTrack < 0
                val isAudio = mime.startsWith("audio/") && !spec.muted && tracks.keys.none { it != videoTrack }
                if (!isVideo && !isAudio) continue
                val outIndex = runCatching { output.addTrack(format) }.getOrNull()
                if (outIndex == null) {
                    // A codec the MP4 container cannot hold: the sound is dropped, a video fails.
                    if (isVideo) throw VideoEditException.UnsupportedCodec(mime)
                    audioDropped = true
                    continue
                }
                if (isVideo) videoTrack = index
                tracks[index] = outIndex
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) maxSampleSize = maxOf(maxSampleSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
            }
            if (videoTrack < 0) throw VideoEditException.NoVideoTrack()
            output.setOrientationHint((sourceInfo.rotationDegrees + spec.rotationDegrees).mod(360))

            val firstUs = syncFrameBefore(extractor, videoTrack, spec.startUs)
            val endUs = if (spec.endUs > 0) spec.endUs else Long.MAX_VALUE
            tracks.keys.forEach { extractor.selectTrack(it) }
            extractor.seekTo(firstUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            output.start()
            started = true

            val buffer = ByteBuffer.allocateDirect(maxOf(maxSampleSize, DEFAULT_BUFFER_SIZE))
            val info = MediaCodec.BufferInfo()
            val spanUs = (minOf(endUs, sourceInfo.durationUs.takeIf { it > 0 } ?: endUs) - firstUs).coerceAtLeast(1)
            var lastUs = firstUs
            var lastProgress = -1
            while (true) {
                if (!isActive()) throw CancellationException("Export cancelled")
                val track = extractor.sampleTrackIndex
                if (track < 0) break
                val timeUs = extractor.sampleTime
                if (!keepSample(timeUs, firstUs, endUs)) {
                    // Past the end this track is done; before the cut (audio ahead of the sync frame) it is skipped.
                    if (timeUs >= endUs) extractor.unselectTrack(track)
                    extractor.advance()
                    continue
                }
                buffer.clear()
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                info.set(0, size, timeUs - firstUs, flags)
                output.writeSampleData(tracks.getValue(track), buffer, info)
                lastUs = maxOf(lastUs, timeUs)
                val progress = ((lastUs - firstUs) * 99 / spanUs).toInt().coerceIn(0, 99)
                if (progress != lastProgress) {
                    listener?.onProgress(progress)
                    lastProgress = progress
                }
                extractor.advance()
            }
            output.stop()
            started = false
            val durationUs = minOf(endUs, sourceInfo.durationUs.takeIf { it > 0 } ?: lastUs) - firstUs
            return VideoEditOutput(
                    file = spec.outputFile,
                    width = if (spec.rotationDegrees % 180 != 0) sourceInfo.displayHeight else sourceInfo.displayWidth,
                    height = if (spec.rotationDegrees % 180 != 0) sourceInfo.displayWidth else sourceInfo.displayHeight,
                    durationMs = durationUs.coerceAtLeast(0) / 1000,
                    audioDropped = audioDropped || (!spec.muted && sourceInfo.audioMime != null && tracks.size < 2),
            )
        } finally {
            if (started) runCatching { muxer?.stop() }
            runCatching { muxer?.release() }
            runCatching { extractor.release() }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 1024 * 1024

        /** Whether a sample at [timeUs] belongs to a cut from [firstUs] up to (not including) [endUs]. */
        fun keepSample(timeUs: Long, firstUs: Long, endUs: Long) = timeUs in firstUs until endUs

        /** The time of the video sync frame at or before [timeUs], 0 when there is none. */
        private fun syncFrameBefore(extractor: MediaExtractor, videoTrack: Int, timeUs: Long): Long {
            extractor.selectTrack(videoTrack)
            extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val syncUs = extractor.sampleTime
            extractor.unselectTrack(videoTrack)
            return syncUs.coerceAtLeast(0)
        }
    }
}
