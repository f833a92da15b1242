package im.vector.lib.mediatranscode

import android.content.Context
import android.media.MediaFormat
import android.os.Build
import im.vector.lib.attachmentviewer.VideoLastFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Top-level video edit dispatcher.
 *
 * Picks one of three strategies:
 *
 * * [ReverseTranscodeExporter] — used whenever [VideoEditSpec.reversed] is set.
 * * [LosslessTrimExporter] — re-muxes the source without decoding or encoding. Used when
 *   [canRemuxLosslessly] allows it.
 * * [TranscodeExporter] — full pipeline (decode → GL → encode). Used when the spec includes a
 *   crop, target width, target bitrate, retiming or non-zero tilt, or the source codec or
 *   trim start does not allow a remux.
 *
 * The work runs on [Dispatchers.Default].
 */
object VideoEditExporter {

    /**
     * Whether the requested edit can be satisfied with a lossless remux (no decode/encode).
     * True iff:
     *
     * * crop, target width, target bitrate and tilt are all unset and the spec is not retimed,
     * * the source codec is H.264, H.263, MPEG-4, or HEVC on API 24+,
     * * and either the range start is within 100ms after the preceding sync (keyframe) sample,
     *   or the device has no AVC encoder, in which case the trim starts from that sync sample.
     */
    private fun canRemuxLosslessly(context: Context, spec: VideoEditSpec, info: MediaSourceInfo): Boolean {
        // Any of these edits changes the decoded frames, so the source samples cannot be copied as
        // they are.
        val crossedAudioFormats = spec.crop != null ||
            spec.targetWidth != null ||
            spec.targetBitrate != null ||
            spec.isRetimed() ||
            spec.tiltDegrees != 0f
        if (crossedAudioFormats) return false

        val mimeOk = when (info.videoMime) {
            MediaFormat.MIMETYPE_VIDEO_AVC,
            MediaFormat.MIMETYPE_VIDEO_H263,
            MediaFormat.MIMETYPE_VIDEO_MPEG4 -> true
            // HEVC is accepted for a remux only on API 24 and above.
            MediaFormat.MIMETYPE_VIDEO_HEVC -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            else -> false
        }
        if (!mimeOk) return false

        val syncUs = VideoLastFrame.previousSyncUs(context, spec.sourceUri, spec.startUs)
        // For example, a start of 1,050,000us with the preceding sync sample at 1,000,000us gives
        // a delta of 50,000us, which is within the slop, so the remux is allowed.
        val delta = spec.startUs - syncUs
        // Permit up to 100ms between the preceding keyframe and the requested range start.
        val ALIGN_SLOP_US = 100_000L
        if (delta <= ALIGN_SLOP_US) return true

        // Without an AVC encoder the transcode path is not available, so remux anyway and
        // start the trim from the preceding sync frame.
        if (!MediaCodecSupport.hasAvcEncoder()) {
            // The output then begins at syncUs, earlier than the requested start.
            Timber.w("VideoEdit: no AVC encoder, trimming from the sync frame at ${syncUs}us instead")
            return true
        }
        return false
    }

    /**
     * Run the export. Suspends until either the output file is complete or an error/cancellation
     * occurs. On failure the output file is deleted before the error is rethrown.
     *
     * @param context context used to probe and read the source.
     * @param spec fully populated edit spec.
     * @param listener optional progress listener; receives 0 at the start and 100 on success.
     * @return the produced [VideoEditOutput].
     * @throws VideoEditException for edit-specific failures (no video track, not enough space, etc.).
     */
    suspend fun export(
        context: Context,
        spec: VideoEditSpec,
        listener: VideoEditProgressListener?,
    ): VideoEditOutput = coroutineScope {
        listener?.onProgress(0)

        val output = withContext(Dispatchers.Default) {
            // runCatching also catches cancellation, so a cancelled export deletes its partial
            // output too.
            runCatching {
                val reverse = spec.reversed

                // Pre-flight free-space check. Estimate output required =
                // (range duration in seconds × bitrate in bits/sec) / 8 + 30% headroom.
                // Reject early instead of running out of space mid-encode.
                val sourceInfo = VideoLastFrame.probe(context, spec.sourceUri)
                    ?: throw VideoEditException.NoVideoTrack()
                // An unknown or zero bitrate skips the space check entirely.
                if (sourceInfo.bitrate > 0) {
                    val rangeSec = ((spec.endUs - spec.startUs).coerceAtLeast(0)) / 1_000_000.0
                    // For example, 8,000,000 bit/s over 10 s gives 1,000,000 × 10 × 1.3 =
                    // 13,000,000 bytes. The bitrate is divided by 8 as an integer before the
                    // conversion to double.
                    val estimatedBytes = ((sourceInfo.bitrate / 8).toDouble() * rangeSec * 1.3).toLong()
                    val parent = spec.outputFile.parentFile
                    // An output file with no parent directory skips the check.
                    if (parent != null && parent.usableSpace < estimatedBytes) {
                        throw VideoEditException.NotEnoughSpace(estimatedBytes)
                    }
                }

                Timber.d("VideoEdit: source ${sourceInfo.videoMime} + ${sourceInfo.audioMime ?: "no audio"}, " +
                        "${sourceInfo.width}x${sourceInfo.height} @${sourceInfo.rotationDegrees}°, speed ${spec.speed}, " +
                        "volume ${spec.volume}, muted ${spec.muted}, reversed $reverse")

                // Three lanes:
                //
                // 1. Reverse → `ReverseTranscodeExporter`.
                // 2. Lossless remux possible → `LosslessTrimExporter`.
                // 3. Everything else → full transcode.
                //
                // Each exporter polls the scope's active state to stop on cancellation.
                val trimmed = if (reverse) {
                    // The lambda reads the active state of the withContext scope, so each exporter
                    // can stop once the coroutine is cancelled.
                    ReverseTranscodeExporter(context).export(
                        spec = spec,
                        sourceInfo = sourceInfo,
                        listener = listener,
                    ) { isActive }
                } else if (canRemuxLosslessly(context, spec, sourceInfo)) {
                    LosslessTrimExporter(context).export(
                        spec = spec,
                        sourceInfo = sourceInfo,
                        listener = listener,
                    ) { isActive }
                } else {
                    TranscodeExporter(context).export(
                        spec = spec,
                        sourceInfo = sourceInfo,
                        listener = listener,
                    ) { isActive }
                }
                trimmed
            }.onFailure { e ->
                Timber.w(e, "VideoEdit: export failed")
                // The result of delete is ignored. The original error is still rethrown by
                // getOrThrow.
                spec.outputFile.delete()
            }
        }
        val result = output.getOrThrow()
        // Progress 100 is reported only after a successful export, because getOrThrow throws first
        // on failure.
        listener?.onProgress(100)
        result
    }
}
