/*
 * Tests the edit-history and reaction-fetch tasks against a TwoUsersInRoom server created for each
 * test in setUp. The send, edit and react helpers build the event content by hand and post it
 * through a chosen client's roomAPI. Reads then go through RelationTestSession's edit-history task
 * or DefaultFetchReactionsTask as the other user. This checks that aggregation does not depend on
 * who sent the events.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Edit history and reactions, sent by one user and read back, aggregated, by another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RelationTasksAgainstStandInServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var alice: StandInClient
    private lateinit var bob: StandInClient
    private lateinit var roomId: String

    @Before
    fun setUp() {
        val room = TwoUsersInRoom()
        server = room.server
        alice = room.alice
        bob = room.bob
        roomId = room.roomId
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Posts to this test's room and returns the event id the server gave.
     */
    private suspend fun StandInClient.send(txId: String, type: String, content: Map<String, Any>): String =
            executeRequest(null) { roomAPI.send(txId, roomId, type, content) }.eventId

    /**
     * An edit carries "* " plus the body as fallback text, the new content, and a replace relation
     * to the target.
     */
    private suspend fun StandInClient.edit(txId: String, targetId: String, body: String) = send(txId, EventType.MESSAGE, mapOf(
            "msgtype" to "m.text", "body" to "* $body",
            "m.new_content" to mapOf("msgtype" to "m.text", "body" to body),
            "m.relates_to" to mapOf("rel_type" to RelationType.REPLACE, "event_id" to targetId)))

    /**
     * A reaction is an annotation relation whose key is the emoji.
     */
    private suspend fun StandInClient.react(txId: String, targetId: String, key: String) = send(txId, EventType.REACTION,
            mapOf("m.relates_to" to mapOf("rel_type" to RelationType.ANNOTATION, "event_id" to targetId, "key" to key)))

    @Test
    fun editHistoryKeepsOnlyTheSendersEditsInOrder() = runBlocking {
        val original = alice.send("m1", EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to "helo"))
        alice.edit("e1", original, "hello")
        // Another member cannot edit alice's message: the server keeps the relation, the history drops it.
        bob.edit("e2", original, "hijacked")
        alice.edit("e3", original, "hello!")

        // The history is read as bob. The first entry is the original, and the rest are edits in
        // send order.
        val history = RelationTestSession(bob, roomId, folder.root).editHistoryTask.execute(FetchEditHistoryTask.Params(roomId, original))
        assertEquals(original, history.first().eventId)
        // Only alice's two edits, e1 and e3, remain, in the order she sent them.
        assertEquals(listOf("hello", "hello!"), history.drop(1).map { (it.content!!["m.new_content"] as Map<*, *>)["body"] })
    }

    @Test
    fun reactionsAreAggregatedByKeyWithTheUsersOwnMarked() = runBlocking {
        val target = alice.send("m1", EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to "vote"))
        // Two users react with 👍 and one with 🎉, so 👍 counts 2 and 🎉 counts 1.
        alice.react("r1", target, "👍")
        bob.react("r2", target, "👍")
        bob.react("r3", target, "🎉")

        val forAlice = DefaultFetchReactionsTask(alice.roomAPI, null).execute(FetchReactionsTask.Params(roomId, target, alice.userId))
        // The test expects 👍 before 🎉. addedByMe is judged against alice's user id, so only 👍 is
        // marked.
        assertEquals(listOf("👍", "🎉"), forAlice.map { it.key })
        assertEquals(2, forAlice[0].count)
        assertTrue(forAlice[0].addedByMe)
        assertFalse(forAlice[1].addedByMe)

        // A redacted reaction no longer counts.
        val bobsParty = forAlice[1].sourceEvents.single()
        executeRequest(null) { bob.roomAPI.redactEvent("x1", roomId, bobsParty, emptyMap()) }
        // Read as bob after the redaction, only 👍 is left.
        val afterRedaction = DefaultFetchReactionsTask(bob.roomAPI, null).execute(FetchReactionsTask.Params(roomId, target, bob.userId))
        assertEquals(listOf("👍"), afterRedaction.map { it.key })
    }
}
