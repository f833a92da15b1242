/*
 * Wraps a file as a function that runs JxlFrameReader.visitFrames on it with a given callback.
 */
package im.vector.lib.animatedimage

import java.io.File

private class JxlFrameVisitor(private val file: File) : (
    (AnimatedFrame, Int, Int) -> Unit
) -> Boolean {
    override fun invoke(it: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        return JxlFrameReader.visitFrames(file, it)
    }
}
