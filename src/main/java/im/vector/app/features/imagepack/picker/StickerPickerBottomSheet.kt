/*
 * Shows a bottom-sheet grid of stickers for a room and sends the one that is tapped. When the view
 * is created, the sheet wires the controller to itself and to the provider's URL resolver. It
 * loads the room's packs off the main thread and keeps the packs that have at least one
 * sticker-usage image, or only account packs when the own-packs flag is set. It then passes those
 * packs, together with the recent list, to the controller. A tab row scrolls to each section
 * through the controller's headerPositions. A click sends the sticker through the parent
 * composer's timeline view model, records it as recent and dismisses the sheet.
 */
package im.vector.app.features.imagepack.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Mavericks
import im.vector.app.EmojiSpanify
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.databinding.BottomSheetStickerPickerBinding
import im.vector.app.features.home.room.detail.RoomDetailAction
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.imagepack.ImagePackSource
import im.vector.app.features.imagepack.ResolvedImage
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks a sticker of the image packs usable in the room of [StickerPickerArgs] (or of the user's own pack) and has the room's
 * timeline send it there.
 */
class StickerPickerBottomSheet : Hilt_StickerPickerBottomSheet<BottomSheetStickerPickerBinding>(), StickerPickerController.Listener {

    lateinit var controller: StickerPickerController
    lateinit var imagePackProvider: ImagePackProvider
    lateinit var recentStickerDataSource: RecentStickerDataSource
    lateinit var activeSessionHolder: ActiveSessionHolder
    lateinit var emojiSpanify: EmojiSpanify

    /**
     * Reads the StickerPickerArgs that newInstance stores under Mavericks.KEY_ARG; it throws if
     * the sheet was created without them.
     */
    private val pickerArgs: StickerPickerArgs
        get() = requireArguments().getParcelable(Mavericks.KEY_ARG)!!

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetStickerPickerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.stickerPickerToolbar.setTitle(R.string.sticker_picker_title)
        controller.listener = this
        controller.resolveUrl = imagePackProvider::resolveUrl
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        controller.spanCount = SPAN_COUNT
        // spanCount is set on the controller before its lookup is given to the grid, so the lookup
        // sizes items against the same 4 columns.
        layoutManager.spanSizeLookup = controller.spanSizeLookup
        views.stickerPickerRecyclerView.layoutManager = layoutManager
        views.stickerPickerRecyclerView.adapter = controller.adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val ownPacksOnly = requireArguments().getBoolean(EXTRA_OWN_PACKS_ONLY)
            // Only the fetch runs on the IO dispatcher. Filtering and binding resume in the view
            // lifecycle scope, which cancels all of this if the view is destroyed first.
            val packs = withContext(Dispatchers.IO) { imagePackProvider.getPacks(pickerArgs.roomId) }
                    .filter { pack -> pack.images.any { "sticker" in it.usages } && (!ownPacksOnly || pack.source == ImagePackSource.ACCOUNT) }
            controller.setData(packs, recentStickerDataSource.recent)
            // The titles must line up with headerPositions. The Recent tab is added only when the
            // recent list is not empty, just as the controller skips an empty section, and every
            // pack left after filtering has stickers. For example, two recent stickers and packs A
            // and B give the tabs Recent, A and B at indexes 0 to 2.
            val titles = listOf(getString(R.string.emoji_picker_recent)).takeIf { recentStickerDataSource.recent.isNotEmpty() }.orEmpty() +
                    packs.map { it.displayName ?: getString(R.string.image_pack_untitled) }
            // getOrNull ignores a tab that is tapped while headerPositions is still shorter than
            // the tab list, for example before the model build has run.
            views.stickerPickerTabRow.setTabs(titles) { index ->
                controller.headerPositions.getOrNull(index)?.let { layoutManager.scrollToPositionWithOffset(it, 0) }
            }
        }
    }

    /**
     * The cast assumes the sheet is shown as a child of MessageComposerFragment; with any other
     * parent it throws before anything is sent.
     */
    override fun onStickerClicked(sticker: ResolvedImage) {
        (parentFragment as MessageComposerFragment).timelineViewModel.handle(RoomDetailAction.SendSticker(sticker))
        recentStickerDataSource.add(sticker)
        dismiss()
    }

    override fun onDestroyView() {
        // The fragment keeps the controller as a field, so clearing the listener and the adapter
        // leaves it with no reference to this listener or to the old RecyclerView.
        controller.listener = null
        views.stickerPickerRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val SPAN_COUNT = 4
        const val STICKER_EVENT_TYPE = "m.sticker"

        private const val EXTRA_OWN_PACKS_ONLY = "EXTRA_OWN_PACKS_ONLY"

        /** The picker of the stickers usable in [roomId], of the user's own pack alone when [ownPacksOnly]. */
        fun newInstance(roomId: String, ownPacksOnly: Boolean = false) = StickerPickerBottomSheet().apply {
            // The args go under Mavericks.KEY_ARG so that pickerArgs can read them back; the
            // own-packs flag is stored under its own key.
            arguments = Bundle().apply {
                putParcelable(Mavericks.KEY_ARG, StickerPickerArgs(roomId))
                putBoolean(EXTRA_OWN_PACKS_ONLY, ownPacksOnly)
            }
        }
    }
}
