/*
 * Passes only the size of each emitted room summary list to the wrapped collector, so an empty
 * list emits 0.
 */
package im.vector.app.features.spaces

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

class WatchedRoomsCountCollector(
        private val collector: FlowCollector<Int>,
) : FlowCollector<List<RoomSummary>> {

    override suspend fun emit(value: List<RoomSummary>) {
        collector.emit(value.size)
    }
}
