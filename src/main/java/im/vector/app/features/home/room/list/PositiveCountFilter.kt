/*
 * Wraps a flow collector and forwards only values above zero; emissions of 0 or less are dropped.
 */
package im.vector.app.features.home.room.list

import kotlinx.coroutines.flow.FlowCollector

internal class PositiveCountFilter(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            collector.emit(value)
        }
    }
}
