/*
 * Builds the sticker picker's Epoxy models: a Recent section from the recent list, then one
 * section for each pack holding its sticker-usage images. setData stores both lists and requests a
 * rebuild. buildModels counts models as it adds them, so headerPositions gives the adapter
 * positions that the host's tab row scrolls to. resolveUrl is set by the host and turns each mxc
 * URL into the URL the image loads from; until it is set, it yields null.
 */
package im.vector.app.features.imagepack.picker

import android.view.View
import com.airbnb.epoxy.EpoxyController
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.imagepack.EmojiShortNames
import im.vector.app.features.imagepack.ResolvedImage
import im.vector.app.features.imagepack.ResolvedImagePack
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R

/**
 * The sticker grid: the recently sent stickers, then each pack with stickers under its header.
 */
class StickerPickerController(
        private val activeSessionHolder: ActiveSessionHolder,
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val emojiShortNames: EmojiShortNames,
) : EpoxyController() {

    interface Listener {
        fun onStickerClicked(sticker: ResolvedImage)
    }

    var listener: Listener? = null
    var resolveUrl: (String?) -> String? = { null }
    private var packs: List<ResolvedImagePack> = emptyList()
    private var recent: List<ResolvedImage> = emptyList()

    /** Adapter positions of the section headers, in the order they are shown. */
    val headerPositions = mutableListOf<Int>()

    fun setData(packs: List<ResolvedImagePack>, recent: List<ResolvedImage>) {
        this.packs = packs
        this.recent = recent
        requestModelBuild()
    }

    override fun buildModels() {
        // headerPositions is cleared on every build, so positions from earlier data never remain.
        headerPositions.clear()
        var position = 0
        fun section(id: String, title: String, iconRes: Int, stickers: List<ResolvedImage>) {
            // An empty section adds no header and no position, so the host must leave the same
            // sections out of its tab titles.
            if (stickers.isEmpty()) return
            headerPositions += position
            StickerPackHeaderItem_().id("header_$id").also {
                it.title = title
                it.iconRes = iconRes
            }.addTo(this)
            position++
            stickers.forEach { sticker ->
                StickerItem_().id("${id}_${sticker.shortcode}_${sticker.mxcUrl}").also {
                    it.mxcUrl = sticker.mxcUrl
                    it.resolvedUrl = resolveUrl(sticker.mxcUrl)
                    it.contentDescription = sticker.body ?: sticker.shortcode
                    it.autoplay = true
                    // The listener is read when the click happens, so a click that comes after the
                    // host has cleared it does nothing.
                    it.onClickListener = { _: View -> listener?.onStickerClicked(sticker) }
                }.addTo(this)
                position++
            }
        }
        section("recent", stringProvider.getString(R.string.emoji_picker_recent), R.drawable.ic_attachment_sticker, recent)
        // Pack ids come from the list index, so a pack keeps its ids only while the order of the
        // packs stays the same.
        packs.forEachIndexed { index, pack ->
            section("pack$index", pack.displayName ?: stringProvider.getString(R.string.image_pack_untitled), R.drawable.ic_attachment_sticker,
                    pack.images.filter { "sticker" in it.usages })
        }
    }
}
