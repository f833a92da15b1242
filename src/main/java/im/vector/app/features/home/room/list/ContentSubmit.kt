/*
 * Handles each new page list of room summaries for one section. It hands the list to the paged
 * controller, updates the header's empty flag, and then has the fragment refresh collapse and
 * empty states. Ref holders are shared with the other sections' handlers, so the first load of
 * each section can count toward a deferred swap.
 */
package im.vector.app.features.home.room.list

import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import kotlin.jvm.internal.Ref
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

internal class ContentSubmit(
        private val controller: RoomSummaryPagedController,
        private val sectionAdapter: SectionHeaderAdapter,
        private val fragment: RoomListFragment,
        private val sectionLoaded: Ref.BooleanRef,
        private val deferSwap: Boolean,
        private val swapped: Ref.BooleanRef,
        private val awaitingSections: Ref.IntRef,
        private val newBoundSections: MutableList<RoomsSection>,
        private val concatAdapter: ConcatAdapter
) : (PagedList<RoomSummary>) -> Unit {
    override fun invoke(pl: PagedList<RoomSummary>) {
        controller.submitList(pl)
        sectionAdapter.updateSection(ContentEmptyUpdate(pl))
        fragment.refreshCollapseStates()
        fragment.checkEmptyState()
        // Only this section's first list counts toward the swap, and only while swapped is still
        // unset.
        if (!sectionLoaded.element) {
            sectionLoaded.element = true
            if (deferSwap && !swapped.element) {
                // For example, with 2 sections pending, the counter goes 2 to 1 to 0. The last one
                // to load schedules SectionDragDelayed on the room list view 100 ms later.
                awaitingSections.element--
                if (awaitingSections.element <= 0) {
                    fragment.binding.roomListView.postDelayed(SectionDragDelayed(swapped, fragment, newBoundSections, concatAdapter,
                            3), 100)
                }
            }
        }
    }
}
