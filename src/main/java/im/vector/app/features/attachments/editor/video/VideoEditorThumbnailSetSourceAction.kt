/*
 * Points the retriever at the activity's source URI; this must run before any frame is requested
 * from the retriever.
 */
package im.vector.app.features.attachments.editor.video

import android.media.MediaMetadataRetriever

internal class VideoEditorThumbnailSetSourceAction(
    private val retriever: MediaMetadataRetriever,
    private val activity: VideoEditorActivity,
) {
    fun run() {
        retriever.setDataSource(activity, activity.sourceUri)
    }
}
