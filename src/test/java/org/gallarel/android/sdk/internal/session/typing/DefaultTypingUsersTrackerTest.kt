/*
 * Checks that DefaultTypingUsersTracker notifies the RoomSummaryPreviewInvalidation listeners
 * about a room only when that room's typing list changes. It also checks that reading typing users
 * gives an empty list after the list is cleared, and for a room that was never set.
 */
package org.gallarel.android.sdk.internal.session.typing

import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultTypingUsersTrackerTest {
    @Test
    fun onlyAChangeOfTypingUsersRefreshesTheRoomPreview() {
        val invalidation = RoomSummaryPreviewInvalidation()
        val refreshed = mutableListOf<String>()
        invalidation.listeners.add({ roomId: String -> refreshed.add(roomId); Unit })
        val tracker = DefaultTypingUsersTracker(invalidation)
        val alice = SenderInfo("@alice:localhost", "Alice", true, null)

        tracker.setTypingUsersFromRoom("!a:localhost", listOf(alice))
        tracker.setTypingUsersFromRoom("!a:localhost", listOf(alice))
        tracker.setTypingUsersFromRoom("!a:localhost", emptyList())

        // Three calls give two refreshes: the first call sets Alice, the repeat with the same list
        // is skipped, and the empty list clears her.
        assertEquals(listOf("!a:localhost", "!a:localhost"), refreshed)
        assertEquals(emptyList<SenderInfo>(), tracker.getTypingUsers("!a:localhost"))
        assertEquals(emptyList<SenderInfo>(), tracker.getTypingUsers("!other:localhost"))
    }
}
