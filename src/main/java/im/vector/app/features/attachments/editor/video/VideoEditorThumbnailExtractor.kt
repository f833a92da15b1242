/*
 * Fills the timeline with count thumbnails taken at evenly spaced times. One retriever is opened
 * on the activity's source, each frame is fetched on IO and added on the caller's context, and the
 * retriever is always released.
 */
package im.vector.app.features.attachments.editor.video

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class VideoEditorThumbnailExtractor(private val activity: VideoEditorActivity, private val count: Int) {
    suspend fun run() {
        val targetHeight = activity.views.videoEditorTimeline.height
        val retriever = MediaMetadataRetriever()
        try {
            withContext(Dispatchers.IO) { VideoEditorThumbnailSetSourceAction(retriever, activity).run() }

            repeat(count) { i ->
                val timeUs = (activity.durationUs * i) / count
                // A null frame is skipped, so fewer than count thumbnails may appear.
                val thumb = withContext(Dispatchers.IO) { VideoEditorThumbnailFrameAction(retriever, timeUs, targetHeight).run() } ?: return@repeat
                activity.views.videoEditorTimeline.thumbnails.add(thumb)
                activity.views.videoEditorTimeline.invalidate()
            }
        } finally {
            // NonCancellable lets release run even after cancellation.
            withContext(NonCancellable + Dispatchers.IO) { VideoEditorThumbnailReleaseAction(retriever).run() }
        }
    }
}
