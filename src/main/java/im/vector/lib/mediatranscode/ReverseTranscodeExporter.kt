package im.vector.lib.mediatranscode

import android.content.Context
import android.media.MediaExtractor
import im.vector.lib.attachmentviewer.VideoLastFrame
import java.util.concurrent.CancellationException

/**
 * Writes the kept range backwards: the frames' times are read first, then each frame, from the last,
 * is decoded from the sync frame before it and drawn into the encoder (see [FrameWriter]); the sound
 * is reversed by [AudioEditExporter].
 */
internal class ReverseTranscodeExporter(private val context: Context) {

    suspend fun export(
            spec: VideoEditSpec,
            sourceInfo: MediaSourceInfo,
            listener: VideoEditProgressListener?,
            isActive: () -> Boolean,
    ): VideoEditOutput = FrameWriter.run(context, spec, sourceInfo, listener, isActive) { writer, endUs ->
        val extractor = writer.extractor
        val times = ArrayList<Long>()
        extractor.seekTo(spec.startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        while (extractor.sampleTime in 0 until endUs) {
            if (extractor.sampleTime >= spec.startUs) times += extractor.sampleTime
            extractor.advance()
        }
        if (times.isEmpty()) throw VideoEditException.NoVideoTrack()
        times.sortDescending()
        val lastUs = times.first()
        var lastOutUs = -1L
        times.forEachIndexed { i, timeUs ->
            if (!isActive()) throw CancellationException("Export cancelled")
            val outUs = ((lastUs - timeUs) / spec.speed).toLong()
            if (lastOutUs >= 0 && outUs - lastOutUs < TranscodeExporter.MIN_FRAME_GAP_US) return@forEachIndexed
            extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            writer.decoder.flush()
            if (VideoLastFrame.decodeUpTo(extractor, writer.decoder, writer.output, timeUs)) {
                writer.output.drawImage()
                writer.writeFrame(outUs)
                lastOutUs = outUs
            }
            writer.progress((i + 1) * 100 / times.size)
        }
    }
}
