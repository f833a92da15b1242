/*
 * Turns 120 room ids and an empty list into paged lists with toPagedList, checking that the first
 * keeps every id in order and the second is empty.
 */
package im.vector.app.features.home.room.list

import org.junit.Assert.assertEquals
import org.junit.Test

class ToPagedListTest {

    @Test
    fun `a section's rooms are all in its paged list, in order`() {
        val rooms = (1..120).map { "!room$it:server" }
        val pagedList = rooms.toPagedList()
        assertEquals(rooms, pagedList.toList())
        assertEquals(0, emptyList<String>().toPagedList().size)
    }
}
