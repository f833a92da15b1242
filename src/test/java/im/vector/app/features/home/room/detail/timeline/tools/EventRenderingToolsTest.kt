package im.vector.app.features.home.room.detail.timeline.tools

import org.junit.Assert.assertEquals
import org.junit.Test

class EventRenderingToolsTest {

    @Test
    fun directionControlsAreTakenOutOfDisplayedNames() {
        // A right-to-left override would show the rest of the name backwards.
        assertEquals("Alice cod.exe", "Alice \u202Ecod.exe\u202C".prepareForDisplay())
        assertEquals("\u05E9\u05DC\u05D5\u05DD Bob", "\u2067\u05E9\u05DC\u05D5\u05DD\u2069 Bob".prepareForDisplay())
        assertEquals("plain", "plain".prepareForDisplay())
    }
}
