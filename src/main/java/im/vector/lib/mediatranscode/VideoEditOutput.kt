package im.vector.lib.mediatranscode

import java.io.File

/** The edited video: its file, size as shown, duration, and whether the source's sound was left out. */
data class VideoEditOutput(
        val file: File,
        val width: Int,
        val height: Int,
        val durationMs: Long,
        val audioDropped: Boolean,
)
