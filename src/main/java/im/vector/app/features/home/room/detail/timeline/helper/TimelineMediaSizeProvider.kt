package im.vector.app.features.home.room.detail.timeline.helper

import android.content.res.Resources
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Gives the largest size of the timeline's images and videos.
 */
class TimelineMediaSizeProvider @Inject constructor(
        private val resources: Resources,
        private val vectorPreferences: VectorPreferences,
) {

    private var listWidth = 0
    private var listHeight = 0

    /** The bounds of the timeline's list, as its layout reports them. */
    fun adoptBounds(width: Int, height: Int) {
        listWidth = width
        listHeight = height
    }

    /**
     * The largest width and height of an image or video row: most of the list's width and half
     * its height, or of the screen while the list is not laid out.
     */
    fun getMaxSize(): Pair<Int, Int> {
        val width = listWidth.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val height = listHeight.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        return (width * 0.75f).toInt() to (height / 2)
    }
}
