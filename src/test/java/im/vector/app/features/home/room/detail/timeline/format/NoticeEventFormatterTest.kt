/*
 * Feeds hand-built member state events into a NoticeEventFormatter that is built on real string
 * resources under Robolectric. It checks the English sentence for a join, a display-name change
 * and a removal. It also checks that the formatter returns null for a join that changes nothing
 * and for a leave by someone else after a ban or invite.
 */
package im.vector.app.features.home.room.detail.timeline.format

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ReactionFormatter
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomprofile.permissions.RoleFormatter
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Member events get the sentence of their notice row; one that changes nothing gets none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticeEventFormatterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val strings = StringProvider(context.resources)
    /**
     * Several dependencies are passed as null; these member events never reach them.
     */
    private val formatter = NoticeEventFormatter(
            ActiveSessionDataSource(), RoomHistoryVisibilityFormatter(strings), RoleFormatter(strings),
            im.vector.app.features.settings.VectorPreferences(context, null, null, null, null, strings),
            ColorProvider(context), ReactionFormatter(strings, null, null, null, null), strings,
    )

    /**
     * The event's state key is always alice, with content and prevContent as given and alice as
     * sender by default. senderInfo is always alice, so tests about another sender replace it with
     * copy.
     */
    private fun member(content: Map<String, Any>, prev: Map<String, Any>? = null, sender: String = "@alice:server") = TimelineEvent(
            root = Event(type = EventType.STATE_ROOM_MEMBER, eventId = "\$e", content = content, prevContent = prev,
                    originServerTs = 1L, senderId = sender, stateKey = "@alice:server"),
            localId = 1, eventId = "\$e", displayIndex = 1,
            senderInfo = SenderInfo("@alice:server", "Alice", true, null),
    )

    @Test
    fun membershipChangesAreWorded() {
        // With no prevContent a join reads as joining the room.
        assertEquals("Alice joined the room", formatter.format(member(mapOf("membership" to "join", "displayname" to "Alice"))).toString())
        assertEquals(
                "Ali changed their display name to Alice",
                formatter.format(member(mapOf("membership" to "join", "displayname" to "Alice"), mapOf("membership" to "join", "displayname" to "Ali"))).toString(),
        )
        // A leave sent by someone other than the member, after a join, is worded as a removal.
        assertEquals(
                "Bob removed Alice",
                formatter.format(member(mapOf("membership" to "leave"), mapOf("membership" to "join", "displayname" to "Alice"), sender = "@bob:server").let {
                    // The sender's name in the sentence comes from senderInfo, so it is swapped
                    // for Bob's.
                    it.copy(senderInfo = SenderInfo("@bob:server", "Bob", true, null))
                }).toString(),
        )
        // A join that changes nothing has no row.
        val same = mapOf("membership" to "join", "displayname" to "Alice")
        // Identical content and prevContent produce null rather than a sentence.
        assertNull(formatter.format(member(same, same)))
    }

    @Test
    fun aLeaveByAnotherIsNoRemovalWhenTheMemberWasBannedOrInvited() {
        val bob = SenderInfo("@bob:server", "Bob", true, null)
        // After a ban, a leave sent by someone else gives null, not a removal.
        assertNull(formatter.format(member(mapOf("membership" to "leave"), mapOf("membership" to "ban"), sender = "@bob:server").copy(senderInfo = bob)))
        // The same holds after an invite.
        assertNull(formatter.format(member(mapOf("membership" to "leave"), mapOf("membership" to "invite"), sender = "@bob:server").copy(senderInfo = bob)))
    }
}
