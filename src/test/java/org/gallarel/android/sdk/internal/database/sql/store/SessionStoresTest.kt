package org.gallarel.android.sdk.internal.database.sql.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.model.EditAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.model.EditionOfEventEntity
import org.gallarel.android.sdk.internal.database.model.LocalRoomSummaryEntity
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionStoresTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun newStores(): SessionStores {
        val driver = FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db"))
        return SessionStores(SessionSqlDatabaseImpl(driver), RoomSummaryPreviewInvalidation())
    }

    @Test
    fun syncTokenAndUserAreKeptInTheSessionDatabase() = runBlocking {
        val stores = newStores()
        val tokens = SyncTokenStore(stores)
        assertNull(tokens.lastToken)
        stores.syncToken.queries.upsert("s1_batch")
        stores.syncToken.queries.upsert("s2_batch")
        assertEquals("s2_batch", tokens.lastToken)

        val users = RealmUserStore(stores.database, Dispatchers.IO, stores)
        users.createOrUpdate("@alice:localhost", "Alice", null)
        users.updateAvatar("@alice:localhost", "mxc://localhost/a")
        // An unknown user is not created by a display name change.
        users.updateDisplayName("@bob:localhost", "Bob")
        val source = UserDataSource(stores.database, Dispatchers.IO, stores)
        assertEquals(User("@alice:localhost", "Alice", "mxc://localhost/a"), source.getUser("@alice:localhost"))
        assertNull(source.getUser("@bob:localhost"))
    }

    private fun addEvent(stores: SessionStores, room: String, chunkId: Long, eventId: String, sender: String, ts: Long,
                         content: String = "{}", thread: String? = null) {
        if (stores.event.getDbId(room, eventId) == null) {
            stores.event.queries.insert(eventId, room, "m.room.message", content, null, 0, null, ts, sender, null, null,
                    null, null, null, null, 0, thread, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        }
        stores.timelineEvent.queries.insert(ts, eventId, room, chunkId, ts, stores.event.getDbId(room, eventId), null, 0,
                null, null, 0)
    }

    @Test
    fun overlappingChunksMergeIntoTheLiveOne() {
        val stores = newStores()
        val room = "!room:localhost"
        val live = stores.chunk.insert(room, "live_prev", null, false, true, null, false)
        val older = stores.chunk.insert(room, "older_prev", "older_next", true, false, null, false)
        listOf("\$3" to 3L, "\$5" to 5L).forEach { addEvent(stores, room, live, it.first, "@bob:localhost", it.second) }
        listOf("\$1" to 1L, "\$3" to 3L, "\$4" to 4L).forEach { addEvent(stores, room, older, it.first, "@bob:localhost", it.second) }

        assertEquals(1, stores.chunk.mergeOverlappingRanges(room))
        val chunk = stores.chunk.getByRoom(room).single()
        assertEquals(live, chunk.id)
        // The older chunk reached further back: its token and its last-backward flag move over.
        assertEquals("older_prev", chunk.prev_token)
        assertEquals(1L, chunk.is_last_backward)
        // The event both held is kept once.
        assertEquals(4L, stores.timelineEvent.queries.countByChunk(live).executeAsOne())
        assertEquals(live, stores.chunk.findChunkIdIncludingEvent(room, "\$1"))
    }

    @Test
    fun aRangeOfAChunkCountsFromItsEventUpToItsEnd() {
        val stores = newStores()
        val room = "!room:localhost"
        val chunkId = stores.chunk.insert(room, null, null, false, true, null, false)
        listOf("\$1" to 1L, "\$2a" to 2L, "\$2b" to 2L, "\$3" to 3L, "\$4" to 4L).forEach { addEvent(stores, room, chunkId, it.first, "@bob:localhost", it.second) }
        // From $2b to ts 3: $2b and $3.
        assertEquals(2L, stores.timelineEvent.queries.countByChunkFrom(chunkId, 2, 3, "\$2b").executeAsOne())
    }

    @Test
    fun localUnreadCountsFollowTheReceiptAndThePushRules() {
        val stores = newStores()
        val room = "!room:localhost"
        val me = "@me:localhost"
        val chunkId = stores.chunk.insert(room, null, null, false, true, null, false)
        fun add(eventId: String, sender: String, ts: Long, content: String, thread: String? = null) =
                addEvent(stores, room, chunkId, eventId, sender, ts, content, thread)
        add("\$1", "@bob:localhost", 1, """{"body":"hi"}""")
        add("\$2", "@bob:localhost", 2, """{"body":"read up to here"}""")
        add("\$3", "@bob:localhost", 3, """{"body":"me?","m.mentions":{"user_ids":["$me"]}}""")
        add("\$4", "@bob:localhost", 4, """{"body":"Coffee time"}""")
        add("\$5", me, 5, """{"body":"my own"}""")
        add("\$6", "@bob:localhost", 6, """{"body":"in a thread"}""", thread = "\$1")
        stores.database.readReceiptQueries.upsertReceipt("r", "\$2", room, me, null, 2.0)
        fun rules(master: Boolean, userMention: Boolean) = stores.accountData.database.userAccountDataQueries.upsert("m.push_rules",
                """{"global":{"override":[{"rule_id":".m.rule.master","enabled":$master,"actions":[]},
                   {"rule_id":".m.rule.is_user_mention","enabled":$userMention,"actions":["notify",{"set_tweak":"highlight"}]}],
                   "content":[{"rule_id":"coffee","pattern":"coffee","enabled":true,"actions":["notify",{"set_tweak":"highlight"}]},
                   {"rule_id":"tea","pattern":"time","enabled":true,"actions":["notify"]}]}}""")

        rules(master = false, userMention = true)
        // Others' messages after the receipt: $3, $4 and the thread reply $6; $3 mentions me, $4 has a highlight keyword.
        assertEquals(LocalUnreadCounts(3, 2), stores.localUnreadCounts(me, room, false))
        assertEquals(LocalUnreadCounts(2, 2), stores.localUnreadCounts(me, room, true))
        rules(master = false, userMention = false)
        assertEquals(LocalUnreadCounts(3, 1), stores.localUnreadCounts(me, room, false))
        rules(master = true, userMention = true)
        assertEquals(LocalUnreadCounts(0, 0), stores.localUnreadCounts(me, room, false))
        // Without a receipt the whole live chunk counts.
        rules(master = false, userMention = true)
        assertEquals(6, stores.localUnreadCounts("@carol:localhost", room, false).notificationCount)
    }

    @Test
    fun annotationsKeepTheirReactionsAndEditsInOrder() {
        val annotations = newStores().annotations
        assertNull(annotations.get("\$e"))
        annotations.upsertSummary("\$e", "!room:localhost")
        annotations.replaceReactions("\$e", listOf(
                ReactionAggregatedSummaryEntity("👍", 2, true, 10, mutableListOf("\$r1", "\$r2"), mutableListOf()),
                ReactionAggregatedSummaryEntity("ok", 1, false, 5, mutableListOf("\$r3"), mutableListOf("\$local.1"))))
        annotations.replaceEditions("\$e", EditAggregatedSummaryEntity(mutableListOf(
                EditionOfEventEntity("\$edit1", 20, false), EditionOfEventEntity("\$edit2", 30, false))))

        // As a redacted edit does: drop it from the summary and write the rest back.
        val summary = annotations.get("\$e")!!
        val edits = summary.editSummary!!
        edits.rules.removeAll { it.eventId == "\$edit1" }
        annotations.replaceEditions("\$e", edits)

        val stored = annotations.get("\$e")!!
        assertEquals("!room:localhost", stored.roomId)
        assertEquals(listOf("\$edit2"), stored.editSummary!!.rules.map { it.eventId })
        assertEquals(listOf("👍", "ok"), stored.reactionsSummary.map { it.key })
        assertEquals(listOf("\$r1", "\$r2"), stored.reactionsSummary[0].sourceEvents)
        assertEquals(listOf("\$local.1"), stored.reactionsSummary[1].sourceLocalEcho)
    }

    @Test
    fun aLocalRoomKeepsItsSummaryAndReplacement() {
        val stores = newStores()
        stores.roomSummary.queries.insertEmptyIfAbsent("!local.1")
        stores.chunk.upsert(LocalRoomSummaryEntity("!local.1", stores.roomSummary.get("!local.1"), "!real:localhost"))

        val local = stores.chunk.get("!local.1")!!

        assertEquals("!local.1", local.roomSummaryEntity!!.roomId)
        assertEquals("!real:localhost", local.replacementRoomId)
    }
}
