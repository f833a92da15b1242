/*
 * Lays out and fills the tiles of a gallery message inside a GalleryGridLayout, and paints rounded
 * placeholder images for a bottom banner and a map. bind replaces unusable aspect ratios, gets
 * tile positions from GalleryLayoutHelper, grows or trims the grid's child views to match the tile
 * count, and hands the positions to the grid. It then fills each child by tile type and sets or
 * clears its click listeners. Child views are reused across calls, so the image and file branches
 * each set every icon visibility they use. bindBottomBanner and bindMap load a drawable through
 * Glide with corners taken from a Bubble layout, or 8dp otherwise.
 */
package im.vector.app.features.home.room.detail.timeline.item

import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import im.vector.app.features.home.room.detail.timeline.style.granularRoundedCorners
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import im.vector.app.core.epoxy.onClick
import im.vector.app.core.glide.GlideRequests
import im.vector.app.core.ui.views.GalleryGridLayout
import im.vector.app.core.ui.views.RoundedCornerImageView
import im.vector.app.features.home.room.detail.timeline.item.MessageGalleryItem.TileData
import im.vector.app.features.home.room.detail.timeline.item.MessageGalleryItem.TileType
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import kotlin.math.roundToInt

/**
 * Rendering helper for gallery grid layout.
 */
object GalleryGridBinder {

    /**
     * Renders the gallery grid into the provided [GalleryGridLayout] container.
     */
    fun bind(
        grid: GalleryGridLayout,
        tiles: List<TileData>,
        maxWidth: Int,
        cornerRadius: Int,
        imageContentRenderer: ImageContentRenderer,
        isHidden: Boolean,
        isSensitive: Boolean,
        tileClickListener: ((index: Int, view: RoundedCornerImageView) -> Unit)?,
        onTileLongClick: ((index: Int) -> Unit)?,
    ) {
        val context = grid.context
        val density = context.resources.displayMetrics.density

        // 1. Map to layout items
        val items = tiles.map { tile ->
            val aspect = tile.aspect
            // Infinite, NaN, zero or negative ratios fall back to a square, so both Infinity and
            // -2 become 1 and the layout helper only sees positive finite values.
            val safeAspect = if (aspect.isInfinite() || aspect.isNaN() || aspect <= 0f) 1f else aspect
            safeAspect
        }

        // 2. Calculate layout
        val layoutResult = GalleryLayoutHelper.layout(items)
        // The result may place fewer tiles than were passed in, so later steps use getOrNull and
        // hide children that have no position.
        val gridTiles = layoutResult.tiles

        // 3. Set up grid properties
        grid.maxContentWidth = maxWidth

        // On API 21 and up the whole grid is clipped to one rounded outline. Older devices instead
        // round single tiles further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            grid.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
                }
            }
            grid.clipToOutline = true
        }

        // 4. Pool management: ensure enough child views
        val inflater = LayoutInflater.from(context)
        // The children act as a reuse pool: with 2 children and 5 tiles, 3 more are inflated.
        // Inflating with attachToRoot false and then calling addView attaches each view exactly
        // once.
        while (grid.childCount < tiles.size) {
            val childView = inflater.inflate(R.layout.item_timeline_gallery_tile, grid, false)
            grid.addView(childView)
        }
        // Remove surplus views
        if (grid.childCount > tiles.size) {
            // With 7 children and 4 tiles this removes the 3 views at index 4 to 6, so child index
            // always equals tile index.
            grid.removeViews(tiles.size, grid.childCount - tiles.size)
        }

        grid.setTiles(gridTiles, layoutResult.totalHeight)

        // Show only the views that have a layout tile
        for (i in 0 until grid.childCount) {
            // A child with no computed position stays in the pool but is hidden.
            grid.getChildAt(i).isVisible = i < gridTiles.size
        }

        grid.requestLayout()

        val placeholderColor = ThemeUtils.getColor(context, R.attr.vctr_system)

        // 5. Binding views
        tiles.forEachIndexed { index, tileData ->
            val tileView = grid.getChildAt(index)
            // The tile layout must contain these three ids, or the non-null assertion throws.
            val imageView = tileView.findViewById<RoundedCornerImageView>(R.id.galleryTileImage)!!
            val placeholderIcon = tileView.findViewById<ImageView>(R.id.galleryTilePlaceholderIcon)!!
            val playIcon = tileView.findViewById<ImageView>(R.id.galleryTilePlayIcon)!!

            // Null when the layout placed no tile at this index. The corner flags then default to
            // 0 and the media branch clears the image.
            val layoutTile = gridTiles.getOrNull(index)

            // Legacy API < 21 corner support; flag bits: 1 left, 2 right, 4 top, 8 bottom
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // A tile gets an outer corner only when both of its edges touch the grid. Flags 5
                // (left and top) round only the top-left corner, and 15 rounds all four.
                val flags = layoutTile?.flags ?: 0
                val outer = cornerRadius.toFloat()
                val tl = if (flags.and(1) != 0 && flags.and(4) != 0) outer else 0f
                val tr = if (flags.and(2) != 0 && flags.and(4) != 0) outer else 0f
                val br = if (flags.and(2) != 0 && flags.and(8) != 0) outer else 0f
                val bl = if (flags.and(1) != 0 && flags.and(8) != 0) outer else 0f
                imageView.setCornerRadii(tl, tr, br, bl)
            }

            val tileType = tileData.type
            val fileName = tileData.filename

            when (tileType) {
                TileType.IMAGE,
                TileType.VIDEO -> {
                    placeholderIcon.isVisible = false
                    // A hidden video shows no play icon.
                    val showPlayIcon = !isHidden && tileType == TileType.VIDEO
                    playIcon.isVisible = showPlayIcon
                    imageView.contentDescription = fileName
                    val mediaData = tileData.mediaData
                    // The tile's w and h are fractions of maxWidth: w 0.5 with maxWidth 300 gives
                    // 150 px. The result is kept at 1 or more, and is 0 only when there is no
                    // tile, a case that is cleared rather than rendered.
                    val tileW = layoutTile?.let { (it.w * maxWidth).roundToInt().coerceAtLeast(1) } ?: 0
                    val tileH = layoutTile?.let { (it.h * maxWidth).roundToInt().coerceAtLeast(1) } ?: 0
                    
                    if (mediaData == null || maxWidth <= 0 || layoutTile == null) {
                        ImageContentRenderer.clear(imageView)
                    } else if (isHidden) {
                        // Hidden media is drawn in thumbnail mode without the computed tile size.
                        imageContentRenderer.renderHidden(mediaData, ImageContentRenderer.Mode.THUMBNAIL, imageView, isSensitive)
                    } else {
                        imageContentRenderer.render(mediaData, imageView, tileW, tileH, false)
                    }
                }
                TileType.FILE,
                TileType.AUDIO -> {
                    ImageContentRenderer.clear(imageView)
                    // The reused view may still hold an image from an earlier bind, so it is
                    // cleared before the flat placeholder colour is set.
                    imageView.setImageDrawable(ColorDrawable(placeholderColor))
                    val resId = if (tileType == TileType.FILE) R.drawable.ic_paperclip else R.drawable.ic_music_note
                    placeholderIcon.setImageResource(resId)
                    // The audio icon is 48dp and the file icon 40dp. At density 2.0 that is 96 px
                    // or 80 px, applied through the icon's layout params.
                    val sizeDp = if (tileType == TileType.AUDIO) 48 else 40
                    val sizePx = (sizeDp * density).roundToInt()
                    val lp = placeholderIcon.layoutParams
                    lp.width = sizePx
                    lp.height = sizePx
                    placeholderIcon.layoutParams = lp
                    placeholderIcon.isVisible = true
                    playIcon.isVisible = false
                    imageView.contentDescription = fileName
                }
                else -> Unit
            }

            if (tileClickListener != null) {
                // The index is captured per iteration, so each tile reports its own position.
                tileView.onClick { tileClickListener(index, imageView) }
            } else {
                tileView.setOnClickListener(null)
                // Setting a null listener still marks a View clickable, so clickable is turned off
                // explicitly to stop recycled tiles from reacting to taps.
                tileView.isClickable = false
            }
            if (onTileLongClick != null) {
                tileView.setOnLongClickListener {
                    onTileLongClick(index)
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            } else {
                tileView.setOnLongClickListener(null)
                tileView.isLongClickable = false
            }
        }
    }

    /**
     * Renders the bottom banner image matching the bubble background.
     */
    fun bindBottomBanner(
        view: ImageView,
        messageLayout: TimelineMessageLayout
    ) {
        // Only the bottom corners are rounded because the banner sits under the content. Glide
        // takes corners as top-left, top-right, bottom-right, bottom-left, so bottomEnd maps to
        // bottom-right.
        val radius = if (messageLayout is TimelineMessageLayout.Bubble) {
            val corners = messageLayout.cornersRadius
            GranularRoundedCorners(
                0f,
                0f,
                corners.bottomEndRadius,
                corners.bottomStartRadius
            )
        } else {
            // The 8dp value is cut to whole pixels before use, so at density 2.625 it gives 21 px
            // rather than 21.0 plus a fraction.
            val defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics).toInt().toFloat()
            GranularRoundedCorners(
                0f,
                0f,
                defaultRadius,
                defaultRadius
            )
        }
        // The theme's background colour is used so the banner matches the surface behind the
        // bubble.
        val colorBackground = ThemeUtils.getColor(view.context, android.R.attr.colorBackground)
        val colorDrawable = ColorDrawable(colorBackground)
        (Glide.with(view) as GlideRequests).asDrawable().load(colorDrawable).transform(radius).into(view)
    }

    /**
     * Renders the map placeholder image with corners matching the message layout.
     */
    fun bindMap(
        view: ImageView,
        maxWidth: Int,
        maxHeight: Int,
        messageLayout: TimelineMessageLayout
    ) {
        val transformation = if (messageLayout is TimelineMessageLayout.Bubble) {
            // A bubble's own radii round all four corners of the map.
            messageLayout.cornersRadius.granularRoundedCorners()
        } else {
            RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics).toInt())
        }
        // The view is fixed to the given box, so the center crop and the corner rounding apply to
        // that exact size.
        view.updateLayoutParams {
            width = maxWidth
            height = maxHeight
        }
        (Glide.with(view) as GlideRequests).asDrawable()
                .load(ContextCompat.getDrawable(view.context, R.drawable.bg_no_location_map))
                .transform(MultiTransformation(CenterCrop(), transformation))
                .into(view)
    }
}
