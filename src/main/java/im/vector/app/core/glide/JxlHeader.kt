@file:JvmName("StringUtil")

package im.vector.app.core.glide

import im.vector.lib.animatedimage.AnimatedImageFormat

/** True when the first [count] bytes of [header] open a JPEG XL codestream or container. */
fun isJxl(count: Int, header: ByteArray): Boolean {
    val start = header.copyOf(count)
    return AnimatedImageFormat.regionMatches(0, start, AnimatedImageFormat.JXL_CODESTREAM_SIGNATURE) ||
            AnimatedImageFormat.regionMatches(0, start, AnimatedImageFormat.JXL_CONTAINER_SIGNATURE)
}
