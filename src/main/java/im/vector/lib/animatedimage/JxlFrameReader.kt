/*
 * Opens a JPEG XL file with the jxlcoder library and hands each decoded frame to the caller's
 * callback, with its duration, index and the frame count. Each bitmap is recycled in a finally
 * block right after the callback returns, so a callback that keeps a frame must copy it first.
 * Returns false on API levels below 21, when the source cannot be opened, or when it has no
 * frames.
 */
package im.vector.lib.animatedimage

import android.os.Build

import com.awxkee.jxlcoder.JxlAnimatedImage
import com.awxkee.jxlcoder.JxlResizeFilter
import com.awxkee.jxlcoder.JxlToneMapper
import com.awxkee.jxlcoder.PreferredColorConfig
import com.awxkee.jxlcoder.ScaleMode

import java.io.File

import timber.log.Timber

/**
 * Reads frames from a [JxlAnimatedImage]. Available only on API 21+.
 */
internal object JxlFrameReader {
    /**
     * Shorter durations are raised to this, so a frame reported as 0 ms is shown for 20 ms.
     */
    private const val JXL_MIN_FRAME_MS = 20

    val isAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun visitFrames(file: File, frames: (AnimatedFrame, index: Int, totalFrames: Int) -> Unit): Boolean {
        if (!isAvailable) return false
        val animated = try {
            JxlAnimatedImage(
                file.readBytes(),
                PreferredColorConfig.DEFAULT,
                ScaleMode.FIT,
                JxlResizeFilter.BILINEAR,
                JxlToneMapper.REC2408
            )
        } catch (error: Throwable) {
            Timber.w(error, "JXL: cannot open source")
            return false
        }
        // use closes the decoder even if a callback throws partway through the frames.
        return animated.use {
            val count = animated.numberOfFrames
            if (count <= 0) return@use false
            for (index in 0 until count) {
                val bitmap = animated.getFrame(index, 0, 0)
                try {
                    val raw = animated.getFrameDuration(index)
                    val durationMs = if (raw < JXL_MIN_FRAME_MS) JXL_MIN_FRAME_MS else raw
                    frames(AnimatedFrame(bitmap, durationMs), index, count)
                } finally {
                    bitmap.recycle()
                }
            }
            true
        }
    }
}
