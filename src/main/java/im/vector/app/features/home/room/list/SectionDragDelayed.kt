package im.vector.app.features.home.room.list

import androidx.recyclerview.widget.ConcatAdapter
import kotlin.jvm.internal.Ref

/**
 * Puts the rebuilt sections in place once each of them delivered its first rooms, so the list
 * doesn't flash empty sections; runs once (the first run sets [swapped]).
 *
 * @param classId which swap this is; 3 (the only one) swaps in a rebuilt room list
 */
internal class SectionDragDelayed(
        private val swapped: Ref.BooleanRef,
        private val fragment: RoomListFragment,
        private val newBoundSections: List<RoomsSection>,
        private val concatAdapter: ConcatAdapter,
        @Suppress("unused") private val classId: Int,
) : Runnable {
    override fun run() {
        if (swapped.element || fragment.view == null) return
        swapped.element = true
        fragment.boundSections = newBoundSections
        fragment.concatAdapter = concatAdapter
        if (!fragment.sectionReorderInProgress) fragment.views.roomListView.adapter = concatAdapter
        fragment.refreshCollapseStates()
        fragment.checkEmptyState()
    }
}
