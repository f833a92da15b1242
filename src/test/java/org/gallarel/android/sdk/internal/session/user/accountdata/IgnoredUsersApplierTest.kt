/*
 * Builds one room by hand in a session database: my message, a later message from Bob, and Bob's
 * +1 reaction to my message. Both users are joined members, and my message has an aggregated
 * reaction summary. IgnoredUsersApplier.apply is then given the whole new ignore list, first with
 * Bob and then empty. After each call the test checks the stored ignore list, the room summary's
 * latest previewable event and the reaction count. The value apply returns is the list of users
 * who are no longer ignored.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Ignoring a user hides their messages from the room preview and their reactions from the counts; un-ignoring brings both back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IgnoredUsersApplierTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val me = "@me:localhost"
    private val bob = "@bob:localhost"
    private val room = "!room:localhost"

    @Test
    fun ignoringThenUnIgnoringAUser() {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // Every event of the room is linked to this single timeline chunk.
        val chunk = stores.chunk.insert(room, null, null, false, true, null, false)
        // Writes an event row and a timeline row in the chunk; the timeline row is linked to the
        // event through the database ID that getDbId reads back.
        fun event(id: String, type: String, sender: String, ts: Long, content: String) {
            stores.event.queries.insert(id, room, type, content, null, 0, null, ts, sender, null, null, null, null, null, null,
                    0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
            stores.timelineEvent.queries.insert(ts, id, room, chunk, ts, stores.event.getDbId(room, id), null, 0, null, null, 0)
        }
        event("\$old", "m.room.message", me, 1, """{"msgtype":"m.text","body":"hello"}""")
        event("\$msg", "m.room.message", bob, 2, """{"msgtype":"m.text","body":"hi"}""")
        // In a raw string a backslash does not escape, so ${'$'} writes a literal dollar sign and
        // the reaction points at the event ID $old.
        event("\$react", "m.reaction", bob, 3, """{"m.relates_to":{"rel_type":"m.annotation","event_id":"${'$'}old","key":"+1"}}""")
        listOf(me, bob).forEach {
            stores.roomMember.upsert(RoomMemberSummaryEntity("$room$it", it, room, null, null, null, false, null, null)
                    .apply { membershipStr = Membership.JOIN.name })
        }
        stores.annotations.upsertSummary("\$old", room)
        // The summary starts with Bob's single +1, so the count can drop to 0 and come back to 1.
        stores.annotations.replaceReactions("\$old", listOf(ReactionAggregatedSummaryEntity("+1", 1, false, 3, mutableListOf("\$react"), mutableListOf())))

        val updater = testRoomSummaryUpdater(database, stores, me)
        // Before anyone is ignored, Bob's message at ts 2 is the latest previewable event.
        updater.update(stores, room, Membership.JOIN)
        assertEquals("\$msg", stores.roomSummary.row(room)!!.latest_previewable_event_id)
        val applier = IgnoredUsersApplier(me, updater, ReactionSummaryRefresher(me), threadMessagesOff)

        // Nobody was ignored before, so no user comes back. With Bob ignored, the preview falls
        // back to $old at ts 1, and his +1 counts 0.
        assertEquals(emptyList<String>(), applier.apply(stores, listOf(bob)))
        assertEquals(listOf(bob), stores.user.getIgnoredUserIds())
        assertEquals("\$old", stores.roomSummary.row(room)!!.latest_previewable_event_id)
        assertEquals(0, stores.annotations.get("\$old")!!.reactionsSummary.single().count)

        // The empty list un-ignores Bob, so apply returns him as the one user no longer ignored.
        assertEquals(listOf(bob), applier.apply(stores, emptyList()))
        assertEquals(emptyList<String>(), stores.user.getIgnoredUserIds())
        assertEquals("\$msg", stores.roomSummary.row(room)!!.latest_previewable_event_id)
        assertEquals(1, stores.annotations.get("\$old")!!.reactionsSummary.single().count)
    }
}
