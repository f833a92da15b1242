/*
 * setTiles stores tiles and a total height, both as fractions of the content width, and requests a
 * new layout. onMeasure sizes each child exactly to its tile's w and h times that width. It also
 * sets this view's height to totalHeight times the width, ignoring the height spec. onLayout
 * places each child at its tile's x and y times the width it was given. For example, at width 600
 * a tile (x 0.5, y 0, w 0.5, h 0.5) becomes a 300×300 child at (300, 0).
 */
package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import im.vector.app.features.home.room.detail.timeline.item.GalleryLayoutHelper
import kotlin.math.roundToInt

/**
 * Lays its children out as a gallery's tiles, the n-th child at the n-th tile's place, in
 * fractions of [maxContentWidth] (of the width it is given when that is 0).
 */
class GalleryGridLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /**
     * Zero or less means the width from the measure spec is used.
     */
    var maxContentWidth = 0

    private var tiles: List<GalleryLayoutHelper.Tile> = emptyList()
    private var totalHeight = 0f

    fun setTiles(tiles: List<GalleryLayoutHelper.Tile>, totalHeight: Float) {
        this.tiles = tiles
        this.totalHeight = totalHeight
        requestLayout()
    }

    private fun contentWidth(widthMeasureSpec: Int) = maxContentWidth.takeIf { it > 0 } ?: MeasureSpec.getSize(widthMeasureSpec)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = contentWidth(widthMeasureSpec)
        for (i in 0 until childCount) {
            val tile = tiles.getOrNull(i)
            // A child with no tile is measured to 0×0.
            val w = tile?.let { (it.w * width).roundToInt() } ?: 0
            val h = tile?.let { (it.h * width).roundToInt() } ?: 0
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, (totalHeight * width).roundToInt())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the width actually given (r - l), not contentWidth.
        val width = r - l
        for (i in 0 until childCount) {
            // A child with no tile is not laid out.
            val tile = tiles.getOrNull(i) ?: continue
            val left = (tile.x * width).roundToInt()
            val top = (tile.y * width).roundToInt()
            getChildAt(i).layout(left, top, left + getChildAt(i).measuredWidth, top + getChildAt(i).measuredHeight)
        }
    }
}
