/*
 * Fills a session database by hand with one room's events, current state and members, then runs
 * the room summary updater once and reads back the summary row it wrote. The local event helper
 * writes an event row and its timeline row in a single chunk. For state events it also writes the
 * current-state pointer, which is the data the updater reads.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SqlRoomSummaryUpdaterTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val me = "@me:localhost"
    private val room = "!room:localhost"

    @Test
    fun summaryGetsNameMembersAndLatestPreview() {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val chunk = stores.chunk.insert(room, null, null, false, true, null, false)
        // The timeline row takes ts as its ordering values too, so the three events sit in the
        // chunk in the order name 1, message 2, reaction 3.
        fun event(id: String, type: String, stateKey: String?, sender: String, ts: Long, content: String) {
            stores.event.queries.insert(id, room, type, content, null, 0, stateKey, ts, sender, null, null, null, null, null, null,
                    0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
            // getDbId looks up the event row inserted just above, so each event must be written
            // before its timeline row.
            stores.timelineEvent.queries.insert(ts, id, room, chunk, ts, stores.event.getDbId(room, id), null, 0, null, null, 0)
            // The name event has state key "" rather than null, so it still becomes current state;
            // the message and the reaction do not.
            if (stateKey != null) database.currentStateEventQueries.upsert(room, type, stateKey, id, null)
        }
        // Member ids join the room id and the user id, and the display name is characters 1 to 3
        // of the user id, e.g. "@bob:localhost" gives "bob".
        fun member(userId: String, membership: Membership) = stores.roomMember.upsert(
                RoomMemberSummaryEntity("$room$userId", userId, room, userId.substring(1, 4), null, null, false, null, null)
                        .apply { membershipStr = membership.name })
        event("\$name", "m.room.name", "", "@bob:localhost", 1, """{"name":"Coffee Talk"}""")
        event("\$msg", "m.room.message", null, "@bob:localhost", 2, """{"msgtype":"m.text","body":"hi"}""")
        event("\$react", "m.reaction", null, "@bob:localhost", 3, "{}")
        member(me, Membership.JOIN)
        member("@bob:localhost", Membership.JOIN)
        member("@eve:localhost", Membership.INVITE)

        val updater = testRoomSummaryUpdater(database, stores, me)
        updater.update(stores, room, Membership.JOIN)

        val row = stores.roomSummary.row(room)!!
        assertEquals("Coffee Talk", row.display_name)
        assertEquals("coffee talk", row.normalized_display_name)
        assertEquals(Membership.JOIN.name, row.membership_str)
        // Two joined members (me and bob) and one invited member (eve).
        assertEquals(2L, row.joined_members_count)
        assertEquals(1L, row.invited_members_count)
        // The reaction is not previewable: the message is the latest preview, and it counts as unread.
        assertEquals("\$msg", row.latest_previewable_event_id)
        // Last activity follows the message at ts 2, not the reaction at ts 3.
        assertEquals(2L, row.last_activity_time)
        assertEquals(1L, row.notification_count)
    }
}
