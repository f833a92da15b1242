/*
 * Listens once for the timeline's layout, so that extraction reads a real height. It recycles and
 * clears the old thumbnails, sets the slot count, and then launches extraction in the activity's
 * lifecycle scope.
 */
package im.vector.app.features.attachments.editor.video

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private const val THUMBNAIL_COUNT = 10

internal class VideoEditorThumbnailLayoutListener(private val activity: VideoEditorActivity) : View.OnLayoutChangeListener {
    /**
     * The listener removes itself first, so later layout passes don't restart extraction.
     */
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) { view.removeOnLayoutChangeListener(this)
        val timeline = activity.views.videoEditorTimeline
        timeline.thumbnails.forEach { it.recycle() }
        timeline.thumbnails.clear()
        timeline.thumbnailCount = THUMBNAIL_COUNT
        timeline.invalidate()

        activity.lifecycleScope.launch { VideoEditorThumbnailExtractor(activity, THUMBNAIL_COUNT).run() }
    }
}
