/*
 * Starts a drag to reorder sections from a pressed header view. It resolves the header's adapter,
 * finds the matching bound section, and requires that section to have a reorderTag. It builds
 * reorder rows from the visible sections only and records the pressed row's position among them.
 * It then flags a reorder in progress and fades the room list into BeginSectionDrag.
 */
package im.vector.app.features.home.room.list

import android.view.View
import kotlin.jvm.internal.Ref

internal class SectionDragListener(private val fragment: RoomListFragment) : (View) -> Unit {
    override fun invoke(headerView: View) {
        val infos = fragment.adapterInfosList
        // Presses during a running reorder are ignored.
        if (fragment.sectionReorderInProgress) return
        val roomList = fragment.binding.roomListView
        // Walks from the header view to its view holder and the adapter that bound it. Any adapter
        // other than a SectionHeaderAdapter does nothing.
        val ad = roomList.findContainingItemView(headerView)?.let { roomList.getChildViewHolder(it) }?.bindingAdapter
        (ad as? SectionHeaderAdapter)?.let { headerAdapter ->
            val adIdx = infos.indexOfFirst { it.sectionHeaderAdapter === headerAdapter }
            // adapterInfosList and boundSections share indices. A -1 from indexOfFirst makes
            // getOrNull return null, so the method exits.
            val sec = fragment.boundSections.getOrNull(adIdx) ?: return
            if (sec.reorderTag == null) return // can't reorder this section
            // The header's current pixel offset, passed on to BeginSectionDrag.
            val top = headerView.top
            var adapterIndex = -1
            // Only visible sections become rows; adapterIndex is the position among those rows
            val sourceRows = mutableListOf<RoomListFragment.SectionReorderAdapter.Row>()
            // For example, with sections A, B (hidden) and C, pressing C gives rows A and C with
            // adapterIndex 1.
            infos.forEachIndexed { index, sectionAdapterInfo ->
                val row = sectionAdapterInfo.sectionHeaderAdapter.roomsSectionData
                if (row.isHidden) return@forEachIndexed
                if (sectionAdapterInfo.sectionHeaderAdapter === headerAdapter) {
                    adapterIndex = sourceRows.size
                }
                val align = fragment.boundSections.getOrNull(index)
                sourceRows.add(RoomListFragment.SectionReorderAdapter.Row(row.copy(isHidden = false), align?.reorderTag))
            }
            if (adapterIndex == -1) return // don't allow dragging hidden sections
            // This flag is set before the fade starts, so further presses return early at the
            // check above.
            fragment.sectionReorderInProgress = true
            fragment.sectionReorderAdapter = RoomListFragment.SectionReorderAdapter(sourceRows)
            // transition to drag state
            fragment.fadeRoomList(0F, BeginSectionDrag(fragment, fragment.sectionReorderAdapter!!, Ref.IntRef().apply { element = adapterIndex }, top))
        }
    }
}
