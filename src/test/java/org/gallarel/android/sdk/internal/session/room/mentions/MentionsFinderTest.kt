/*
 * Builds bob's local view of three room summaries, a direct-chat link and one member row, indexes
 * six messages into an EventIndexStore and asks MentionsFinder for his mentions. The expected
 * results show the finder keeping events that name bob in m.mentions or start with @room. It
 * leaves out bob's own messages and the room he has left, and it takes the sender's display name
 * from the member row. Hits come newest first by origin timestamp, the limit keeps the newest
 * ones, and excludeDms drops the room marked as direct.
 */
package org.gallarel.android.sdk.internal.session.room.mentions

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File

/** Bob's mentions inbox over the local message index of his rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MentionsFinderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val bob = "@bob:localhost"
    private val alice = "@alice:localhost"

    @Test
    fun mentionsOfTheUserAndTheRoomAreFoundNewestFirst() = runBlocking {
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        listOf("!team:localhost", "!dm:localhost", "!left:localhost").forEach {
            // Only !left:localhost gets LEAVE; the team room and the direct room are joined.
            stores.roomSummary.upsert(RoomSummaryEntity(it).apply { membershipStr = if (it == "!left:localhost") Membership.LEAVE.name else Membership.JOIN.name })
        }
        // Marks !dm:localhost as a direct chat with alice, which is the room excludeDms leaves out
        // below.
        stores.database.roomSummaryQueries.updateDirectInfo(1, alice, "!dm:localhost")
        // Alice has a member row only in !team:localhost, which is where the "Alice" display name
        // on team hits comes from.
        stores.roomMember.upsert(RoomMemberSummaryEntity("!team:localhost|alice", alice, "!team:localhost", "Alice", null, null, false, null, null))
        val index = EventIndexStore(folder.root, bob, FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication()))
        // The timestamp orders the results, from 1 (oldest) to 6 (newest). mentioned fills
        // m.mentions.user_ids, and the sender defaults to alice.
        fun message(id: String, room: String, ts: Long, body: String, sender: String = alice, mentioned: List<String> = emptyList()) =
                index.index(Event("m.room.message", id, mapOf("msgtype" to "m.text", "body" to body, "m.mentions" to mapOf("user_ids" to mentioned)),
                        originServerTs = ts, senderId = sender, roomId = room))
        // Expected per message: $named is found by user mention, $everyone by @room, $other has no
        // mention, $own is bob's own, $direct is a user mention in the direct room, and $gone sits
        // in a room bob left.
        message("\$named", "!team:localhost", 1, "bob, lunch?", mentioned = listOf(bob))
        message("\$everyone", "!team:localhost", 2, "@room meeting now")
        message("\$other", "!team:localhost", 3, "nothing for bob here")
        message("\$own", "!team:localhost", 4, "@room I am late", sender = bob)
        message("\$direct", "!dm:localhost", 5, "hey", mentioned = listOf(bob))
        message("\$gone", "!left:localhost", 6, "bob?", mentioned = listOf(bob))

        // The Lazy throws if used, and the push rules API points at an address with no server, so
        // the results here come from the stores and the index alone.
        val finder = MentionsFinder(bob, Dispatchers.IO, stores, index, Lazy { error("not used") },
                Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PushRulesApi::class.java), null)
        val all = finder.findMentions(10, excludeDms = false)
        assertEquals(listOf("\$direct", "\$everyone", "\$named"), all.map { it.event.eventId })
        // all.last() is $named, the oldest hit, sent by alice in the team room.
        assertEquals("Alice", all.last().sender?.displayName)
        assertEquals(listOf("\$everyone", "\$named"), finder.findMentions(10, excludeDms = true).map { it.event.eventId })
        // A limit of 1 keeps only the newest hit, $direct at timestamp 5.
        assertEquals(listOf("\$direct"), finder.findMentions(1, excludeDms = false).map { it.event.eventId })
        index.close()
    }
}
