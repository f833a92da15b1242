/*
 * Feeds a section's item count flow into its header adapter. Collection runs only while the
 * fragment is at least STARTED, and non-positive counts are filtered out.
 */
package im.vector.app.features.home.room.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class ItemCountObserver(
    private val section: RoomsSection,
    private val fragment: RoomListFragment,
    private val sectionAdapter: SectionHeaderAdapter,
) {
    suspend fun observe() {
        section.itemCount
                .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
                .collect(PositiveCountFilter(SectionCountCollector(sectionAdapter)))
    }
}
