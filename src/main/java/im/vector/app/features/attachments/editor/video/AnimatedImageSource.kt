package im.vector.app.features.attachments.editor.video

import android.graphics.Bitmap

/** The decoded frames of an animated image held for its preview in the editor, with its full size. */
class AnimatedImageSource(
        val frames: List<Frame>,
        val width: Int,
        val height: Int,
) {
    /** A frame shown from [startUs] for [durationUs]. */
    class Frame(val bitmap: Bitmap, val startUs: Long, val durationUs: Long)

    val durationUs: Long get() = frames.lastOrNull()?.let { it.startUs + it.durationUs } ?: 0L

    /** The frame shown at [timeUs]. */
    fun frameAt(timeUs: Long): Frame? = frames.lastOrNull { it.startUs <= timeUs } ?: frames.firstOrNull()

    fun recycle() = frames.forEach { it.bitmap.recycle() }
}
