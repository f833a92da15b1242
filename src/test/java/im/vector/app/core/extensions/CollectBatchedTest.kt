/*
 * Checks collectBatched with a 100 ms window. Values 1, 2 and 3, emitted with no pause, arrive as
 * one list. Value 4, emitted after a 300 ms pause, starts a second list.
 */
package im.vector.app.core.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectBatchedTest {

    @Test
    fun valuesOfOneWindowArriveAsOneListInOrder() = runBlocking {
        val batches = mutableListOf<List<Int>>()
        flow {
            emit(1)
            emit(2)
            emit(3)
            delay(300)
            emit(4)
        }.collectBatched(windowMs = 100) { batches += it }

        assertEquals(listOf(listOf(1, 2, 3), listOf(4)), batches)
    }
}
