package com.awxkee.jxlcoder

import android.graphics.Bitmap
import java.io.Closeable

/**
 * Stand-in for the JPEG XL coder library's animated image (the library is not on Maven Central):
 * this build has no JPEG XL decoder, so opening one fails and the callers fall back as for a file
 * they cannot read.
 */
class JxlAnimatedImage(
        @Suppress("UNUSED_PARAMETER") bytes: ByteArray,
        @Suppress("UNUSED_PARAMETER") preferredColorConfig: PreferredColorConfig,
        @Suppress("UNUSED_PARAMETER") scaleMode: ScaleMode,
        @Suppress("UNUSED_PARAMETER") resizeFilter: JxlResizeFilter,
        @Suppress("UNUSED_PARAMETER") toneMapper: JxlToneMapper,
) : Closeable {

    init {
        throw UnsupportedOperationException("No JPEG XL decoder in this build")
    }

    val numberOfFrames: Int get() = 0

    fun getFrame(index: Int, width: Int, height: Int): Bitmap = throw IndexOutOfBoundsException("frame $index")

    fun getFrameDuration(index: Int): Int = throw IndexOutOfBoundsException("frame $index")

    override fun close() = Unit
}
