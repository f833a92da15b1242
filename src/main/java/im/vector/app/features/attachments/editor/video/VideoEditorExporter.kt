package im.vector.app.features.attachments.editor.video

import android.net.Uri
import androidx.core.content.FileProvider
import im.vector.lib.mediatranscode.VideoEditExporter
import im.vector.lib.mediatranscode.VideoEditOutput
import im.vector.lib.mediatranscode.VideoEditSpec
import java.io.File
import java.util.UUID

/**
 * Runs the MP4 transcode for the video editor and returns a content URI for the resulting file.
 *
 * Each export writes into its own unique directory so repeated exports of the same source don't
 * collide. The output filename is the source name with its extension replaced by `.mp4`.
 */
internal object VideoEditorExporter {

    data class Result(
            val uri: Uri,
            val width: Int,
            val height: Int,
            val size: Long,
            val mimeType: String,
            val durationMs: Long,
            val audioDropped: Boolean,
    )

    suspend fun export(
            activity: VideoEditorActivity,
            srcUri: Uri,
            srcName: String?,
            edits: VideoEditorEdits,
            onProgress: (Int) -> Unit,
    ): Result {
        // Write the transcoded MP4 into app-private storage under `files/media/edited/<uuid>/`.
        // A fresh UUID per export gives a unique dir every time, so we never need to delete-on-collision: if a previous
        // export's file is still somewhere, it lives in its own dir. The path is under `files/`, which the app's FileProvider
        // serves, so we can hand the recipient a content URI.
        val outputDir = File(File(File(activity.filesDir, "media"), "edited"), UUID.randomUUID().toString())
        /**
         * Creates the media/ and edited/ parents too when they don't exist yet.
         */
        outputDir.mkdirs()
        // Source name + `.mp4`. Strip any extension the source had (e.g. `foo.mov` -> `foo.mp4`) so the file type matches
        // the actual MP4 bytes; without a usable name, fall back to "video".
        val baseName = srcName?.substringAfterLast('/')?.substringBeforeLast('.')?.takeIf { it.isNotBlank() } ?: "video"
        /**
         * For example, "a/clip.v2.mov" becomes "clip.v2.mp4"; a name with no dot is kept whole,
         * and ".mov", a blank name or null becomes "video.mp4".
         */
        val outFile = File(outputDir, "$baseName.mp4")
        val exporter: VideoEditOutput = try {
            val spec = VideoEditSpec(
                    sourceUri = srcUri,
                    startUs = edits.startUs,
                    endUs = edits.endUs,
                    cropFractions = edits.crop,
                    rotation = edits.rotationDegrees,
                    muteAudio = edits.volume.muted,
                    outFile = outFile,
                    playbackSpeed = edits.speed.speed,
                    preservePitch = edits.speed.changePitch,
                    audioGain = edits.volume.gain,
                    reverse = edits.reversed,
                    tilt = edits.tiltDegrees,
            )
            VideoEditExporter.export(activity, spec, onProgress)
        } catch (t: Throwable) {
            // Export failed (or was cancelled): sweep this call's UUID dir so it, and whatever the partial write left behind, doesn't
            // persist into media/edited/ indefinitely. Per-export dirs mean we only ever touch our own.
            outputDir.deleteRecursively()
            // Rethrowing the original throwable keeps coroutine cancellation and the real export
            // error visible to the caller after cleanup.
            throw t
        }
        // Serve the exported file through the app's FileProvider as a content URI.
        val authority = activity.packageName + ".multipicker.fileprovider"
        /**
         * getUriForFile throws IllegalArgumentException if the file lies outside the paths this
         * provider is configured to share.
         */
        val contentUri = FileProvider.getUriForFile(activity, authority, exporter.file)
        /**
         * The URI, dimensions and size come from the file the exporter reports, not from outFile;
         * the size is read from disk after the export finishes.
         */
        return Result(
                uri = contentUri,
                width = exporter.width,
                height = exporter.height,
                size = exporter.file.length(),
                mimeType = "video/mp4",
                durationMs = exporter.durationMs,
                audioDropped = exporter.audioDropped,
        )
    }
}
