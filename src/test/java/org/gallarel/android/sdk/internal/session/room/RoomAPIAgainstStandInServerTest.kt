package org.gallarel.android.sdk.internal.session.room

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationDirection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room endpoints the timeline and send tasks call, through RoomAPI and its adapters, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomAPIAgainstStandInServerTest {
    private lateinit var server: StandInServer
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        // Every login in a test shares this base URL built from the server's port.
        baseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Each call creates a new client logged in as that user.
     */
    private fun login(user: String) = StandInClient(baseUrl, user)

    /**
     * The extra keys are merged over msgtype and body with +, so on a clash the extra value wins.
     * The call returns the event id the server assigns to txId.
     */
    private suspend fun StandInClient.sendText(roomId: String, txId: String, body: String, extra: Map<String, Any> = emptyMap()): String =
            executeRequest(null) { roomAPI.send(txId, roomId, EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to body) + extra) }.eventId

    @Test
    fun backPaginationReachesTheRoomStart() = runBlocking {
        val alice = login("alice")
        val roomId = alice.createPublicRoom()
        // Twelve messages with transaction ids t0 to t11 and bodies "message 0" to "message 11".
        repeat(12) { alice.sendText(roomId, "t$it", "message $it") }

        // Opening: the latest events, newest first.
        var page = executeRequest(null) { alice.roomAPI.getRoomMessagesFrom(roomId, null, PaginationDirection.BACKWARDS.value, 5, null) }
        assertEquals("message 11", page.chunk!!.first().content!!["body"])
        val seen = page.chunk!!.toMutableList()
        // Each next page starts from the previous page's end token. The loop stops when the server
        // reports no more or returns an empty chunk.
        while (page.hasMore() && page.chunk!!.isNotEmpty()) {
            val from = page.end
            page = executeRequest(null) { alice.roomAPI.getRoomMessagesFrom(roomId, from, PaginationDirection.BACKWARDS.value, 5, null) }
            seen += page.chunk!!
        }
        // The last event seen is the room creation event, so pagination reached the room start.
        // All twelve messages were seen on the way.
        assertEquals(EventType.STATE_ROOM_CREATE, seen.last().type)
        assertEquals(12, seen.count { it.type == EventType.MESSAGE })

        // The context of an event reads oldest first around it.
        val middle = seen.first { it.content?.get("body") == "message 6" }
        // A limit of 4 returns two events on each side of "message 6". mapNotNull drops events
        // without a body, leaving the five bodies below.
        val context = executeRequest(null) { alice.roomAPI.getContextOfEvent(roomId, middle.eventId!!, 4) }
        val bodies = context.getEvents().mapNotNull { it.content?.get("body") }
        assertEquals(listOf("message 4", "message 5", "message 6", "message 7", "message 8"), bodies)

        // A jump to the time of an event lands on it.
        val jump = executeRequest(null) { alice.roomAPI.getEventByTimestamp(roomId, middle.originServerTs!!, PaginationDirection.FORWARDS.value) }
        assertEquals(middle.originServerTs, jump.originServerTs)
    }

    @Test
    fun replyEditAndReactionAreSeenByAnotherUserAndARedactionEmptiesTheEvent() = runBlocking {
        val alice = login("alice")
        val bob = login("bob")
        val roomId = alice.createPublicRoom()
        // bob joins through join/<roomId> before anything is sent.
        bob.post("join/$roomId", "{}")

        val textId = alice.sendText(roomId, "a1", "hello")
        // A reply through m.in_reply_to and an edit through m.new_content with a replace relation,
        // both pointing at textId.
        alice.sendText(roomId, "a2", "reply", mapOf("m.relates_to" to mapOf("m.in_reply_to" to mapOf("event_id" to textId))))
        alice.sendText(roomId, "a3", "* hello!", mapOf(
                "m.new_content" to mapOf("msgtype" to "m.text", "body" to "hello!"),
                "m.relates_to" to mapOf("rel_type" to RelationType.REPLACE, "event_id" to textId)))
        executeRequest(null) {
            // bob adds the reaction under his own transaction id "b1".
            bob.roomAPI.send("b1", roomId, EventType.REACTION, mapOf("m.relates_to" to mapOf("rel_type" to RelationType.ANNOTATION, "event_id" to textId, "key" to "👍")))
        }

        // Relations filtered by the replace type and the message event type: bob sees exactly
        // alice's one edit.
        val edits = executeRequest(null) { bob.roomAPI.getRelations(roomId, textId, RelationType.REPLACE, EventType.MESSAGE) }
        assertEquals("hello!", (edits.chunks.single().content!!["m.new_content"] as Map<*, *>)["body"])
        val reactions = executeRequest(null) { alice.roomAPI.getRelationsWithType(roomId, textId, RelationType.ANNOTATION) }
        assertEquals("@bob:localhost", reactions.chunks.single().senderId)

        // A second send with the same transaction id is the same event.
        assertEquals(textId, alice.sendText(roomId, "a1", "hello"))

        // alice redacts her own message with a reason, under transaction id "r1".
        executeRequest(null) { alice.roomAPI.redactEvent("r1", roomId, textId, mapOf("reason" to "oops")) }
        val redacted = executeRequest(null) { bob.roomAPI.getEvent(roomId, textId) }
        // bob reads the event back with its content emptied and with redaction data in its
        // unsigned part.
        assertTrue(redacted.content.isNullOrEmpty())
        assertFalse(redacted.unsignedData?.redactedEvent == null)
    }

    @Test
    fun sendingToALeftRoomFailsWithTheServersError() = runBlocking {
        val alice = login("alice")
        val roomId = alice.createPublicRoom()
        // alice leaves the room she created before trying to send.
        alice.post("rooms/$roomId/leave", "{}")
        try {
            alice.sendText(roomId, "x1", "anyone?")
            fail("A user who left must not send")
        } catch (failure: Failure.ServerError) {
            // The server's 403 and M_FORBIDDEN code reach the caller through Failure.ServerError.
            assertEquals(403, failure.httpCode)
            assertEquals(MatrixError.M_FORBIDDEN, failure.error.code)
        }
    }
}
