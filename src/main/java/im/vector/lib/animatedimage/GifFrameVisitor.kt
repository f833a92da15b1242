package im.vector.lib.animatedimage

import java.io.File

/**
 * Adapts a file to a frame-visiting function. Returns whatever WebmDemuxer.visitGifFrames reports.
 */
private class GifFrameVisitor(private val file: File) : (
    (AnimatedFrame, Int, Int) -> Unit
) -> Boolean {
    override fun invoke(it: (AnimatedFrame, Int, Int) -> Unit): Boolean {
        return WebmDemuxer.visitGifFrames(file, it)
    }
}
