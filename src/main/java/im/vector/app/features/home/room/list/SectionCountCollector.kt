/*
 * Turns each emitted count into a SectionCountUpdater and applies it to the header adapter's
 * section data.
 */
package im.vector.app.features.home.room.list

import kotlinx.coroutines.flow.FlowCollector

internal class SectionCountCollector(private val sectionAdapter: SectionHeaderAdapter) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        sectionAdapter.updateSection(SectionCountUpdater(value))
    }
}
