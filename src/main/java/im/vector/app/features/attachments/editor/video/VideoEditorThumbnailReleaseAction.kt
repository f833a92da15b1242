/*
 * Releases the retriever, catching any error so the release in a finally block cannot throw.
 */
package im.vector.app.features.attachments.editor.video

import android.media.MediaMetadataRetriever

internal class VideoEditorThumbnailReleaseAction(private val retriever: MediaMetadataRetriever) {
    fun run(): Result<Unit> = runCatching { retriever.release() }
}
