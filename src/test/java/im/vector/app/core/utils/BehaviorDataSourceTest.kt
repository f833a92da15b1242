/*
 * Checks that BehaviorDataSource keeps its latest posted value, replays it to a collector that
 * joins late, and starts from a given default.
 */
package im.vector.app.core.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BehaviorDataSourceTest {

    @Test
    fun aLateCollectorGetsTheLastValueThenWhatFollows() = runBlocking {
        val source = BehaviorDataSource<String>()
        assertNull(source.currentValue)
        source.post("a")
        source.post("b")
        assertEquals("b", source.currentValue)

        val late = async { source.stream().take(2).toList() }
        // yield lets the async collector subscribe before "c" is posted, so it gets the replayed
        // "b" and then "c".
        yield()
        source.post("c")
        assertEquals(listOf("b", "c"), late.await())
    }

    @Test
    fun theDefaultValueStandsUntilSomethingIsPosted() = runBlocking {
        val source = BehaviorDataSource("none")
        assertEquals("none", source.stream().first())
        source.post("x")
        assertEquals("x", source.currentValue)
    }
}
