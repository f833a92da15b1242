package im.vector.app.features.home.room.detail.timeline.item

import im.vector.app.core.ui.views.GalleryGridLayout
import im.vector.app.features.media.ImageContentRenderer
import im.voyage.app.R

/** The row of a gallery message (m.gallery): its items as a grid of tiles, pictures and video thumbnails shown, files and audio as placeholders. */
class MessageGalleryItem : AbsMessageItem<MessageGalleryItem.Holder>() {

    enum class TileType { IMAGE, VIDEO, FILE, AUDIO }

    /** One item of the gallery: its kind, name, width over height and, for a picture or video, its thumbnail. */
    data class TileData(val type: TileType, val filename: String?, val aspect: Float, val mediaData: ImageContentRenderer.Data?)

    @JvmField var tiles: List<TileData> = emptyList()
    @JvmField var maxWidth = 0
    @JvmField var imageContentRenderer: ImageContentRenderer? = null

    override fun getViewStubId() = R.id.messageContentGalleryStub

    override fun createNewHolder() = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        GalleryGridBinder.bind(holder.grid, tiles, maxWidth, CORNER_RADIUS_PX, imageContentRenderer!!, false, false, null, null)
    }

    override fun equals(other: Any?) = other is MessageGalleryItem && super.equals(other) && tiles == other.tiles && maxWidth == other.maxWidth && attributes == other.attributes

    override fun hashCode() = 31 * (31 * super.hashCode() + tiles.hashCode()) + attributes.hashCode()

    class Holder : `AbsMessageItem$Holder`(R.id.messageContentGalleryStub) {
        val grid: GalleryGridLayout by bind(R.id.messageGalleryGrid)
    }

    private companion object {
        const val CORNER_RADIUS_PX = 8
    }
}
