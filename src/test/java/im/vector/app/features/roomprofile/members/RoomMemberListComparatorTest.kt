/*
 * Checks the order that RoomMemberListComparator gives joined members with and without display
 * names, by sorting them and comparing the user ids.
 */
package im.vector.app.features.roomprofile.members

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.junit.Assert.assertEquals
import org.junit.Test

/** The member list's order: by the name shown, ignoring case and a leading '@', then by id. */
class RoomMemberListComparatorTest {
    private fun member(userId: String, displayName: String? = null) = RoomMemberSummary(Membership.JOIN, userId, displayName)

    @Test
    fun membersSortByShownNameThenById() {
        val members = listOf(
                member("@zed:server", "bob"),
                member("@carol:server"),
                member("@bob:server", "Bob"),
                member("@al:server", "alice"),
                member("@blank:server", " "),
        )

        val sorted = members.sortedWith(RoomMemberListComparator()).map { it.userId }

        // A blank name " " sorts as its id blank:server would, between alice and bob. Bob and bob
        // tie when case is ignored, so ids break the tie. carol has no name and sorts last as
        // carol:server.
        assertEquals(listOf("@al:server", "@blank:server", "@bob:server", "@zed:server", "@carol:server"), sorted)
    }
}
