package im.vector.lib.animatedimage

import android.graphics.Bitmap

/** One frame of an animated image: its picture and how long it shows. */
data class AnimatedFrame(
        val bitmap: Bitmap,
        val durationMs: Int,
)
