/*
 * Checks RoomSections.reordered, where the ids around the CHATS marker decide which home-space
 * sections sit above or below the chats.
 */
package im.vector.app.features.home.room.list.sections

import org.junit.Assert.assertEquals
import org.junit.Test

class RoomSectionsTest {

    @Test
    fun `moving sections across the chats keeps the other spaces' sections`() {
        val a = RoomSection("a", "A", "home-space")
        val b = RoomSection("b", "B", "home-space")
        val c = RoomSection("c", "C", "home-space")
        val other = RoomSection("o", "O", "!space:server")
        val sections = RoomSections(aboveChats = listOf(a, other, b), belowChats = listOf(c))

        // Worked: c precedes CHATS and goes above; b and a follow it and go below in that order.
        // The "!space:server" section stays above, ahead of c.
        val moved = sections.reordered("home-space", listOf("c", RoomSections.CHATS, "b", "a"))

        assertEquals(listOf(other, c), moved.aboveChats)
        assertEquals(listOf(b, a), moved.belowChats)
    }
}
