package im.vector.lib.animatedimage

import android.graphics.Bitmap

/**
 * Collects decoded frames, keeping a copy of each frame's bitmap.
 */
internal class DecodedFrameCollector(
    private val frames: ArrayList<AnimatedFrame>,
) : (AnimatedFrame, Int, Int) -> Unit {
    override fun invoke(frame: AnimatedFrame, index: Int, count: Int) {
        val src = frame.bitmap
        // Stores an immutable copy; a null config, which Bitmap allows, falls back to ARGB_8888.
        frames += AnimatedFrame(src.copy(src.config ?: Bitmap.Config.ARGB_8888, false), frame.durationMs)
    }
}
