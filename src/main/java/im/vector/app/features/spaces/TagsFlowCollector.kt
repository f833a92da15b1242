/*
 * Turns each emitted list of room summaries into tag filter items with counts, and passes them on
 * to the wrapped collector. The view model supplies the translated names and the combined overview
 * preference.
 */
package im.vector.app.features.spaces

import im.voyage.app.R
import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

class TagsFlowCollector(
        private val collector: FlowCollector<Any?>,
        private val viewModel: SpaceListViewModel,
) : FlowCollector<List<RoomSummary>> {

    override suspend fun emit(value: List<RoomSummary>) {
        // Each occurrence of a tag name is counted, so rooms tagged [fav, low] and [fav] give
        // fav=2 and low=1. Sorting on a Boolean puts false first, so the historical tag comes last
        // and the other tags follow by translated name.
        collector.emit(
                value.flatMap { roomSummary -> roomSummary.tags.map { it.name } }
                        .filterNot { name -> name.startsWith("element.io.section.") }
                        .groupingBy { it }
                        .eachCount()
                        .map { RoomTagItem(name = it.key, translatedName = displayNameForTag(viewModel.stringProvider, it.key), count = it.value) }
                        .sortedWith(compareBy<RoomTagItem> { it.name == "im.voyage.historical" }.thenBy { it.translatedName })
                        .let {
                            // When combined overview is on, a DM item is put in front of the
                            // sorted tags. Its count is the number of direct rooms in this same
                            // list.
                            if (viewModel.vectorPreferences.combinedOverview()) {
                                listOf(
                                        RoomTagItem(
                                                name = "com.example.dm",
                                                translatedName = viewModel.stringProvider.getString(R.string.room_list_dm_filter),
                                                count = value.count { it.isDirect }
                                        )
                                ) + it
                            } else {
                                it
                            }
                        }
        )
    }
}
