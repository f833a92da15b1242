package im.vector.lib.mediatranscode

import android.graphics.RectF
import android.net.Uri
import java.io.File

/**
 * One video edit for [VideoEditExporter]: the source, the kept range [startUs, endUs), the kept part
 * of the frame ([crop], fractions of the upright frame; null keeps it whole), the quarter turn and
 * tilt, the sound (muted or scaled by [volume]), speed and direction, and where to write the MP4.
 * A target width or bitrate asks for a smaller output.
 */
class VideoEditSpec(
        val sourceUri: Uri,
        val startUs: Long,
        val endUs: Long,
        cropFractions: RectF?,
        rotation: Int,
        muteAudio: Boolean,
        outFile: File,
        playbackSpeed: Float = 1f,
        val preservePitch: Boolean = false,
        audioGain: Float = 1f,
        reverse: Boolean = false,
        tilt: Float = 0f,
        val targetWidth: Int? = null,
        val targetBitrate: Int? = null,
) {
    val crop: RectF? = cropFractions
    val rotationDegrees: Int = rotation
    val muted: Boolean = muteAudio
    val outputFile: File = outFile
    val speed: Float = playbackSpeed
    val volume: Float = audioGain
    val reversed: Boolean = reverse
    val tiltDegrees: Float = tilt

    /** Whether the samples' timing or level change, so that they must be decoded and encoded again. */
    fun isRetimed() = speed != 1f || (!muted && volume != 1f)
}
