/*
 * Looks into rooms bob has not joined. PeekedRoomManager builds a peeked room from initial-sync,
 * live-event, message, member and upload tasks on bob's API, and keeps it by room id until
 * stopped. Alice creates public rooms through raw createRoom posts with a chosen history
 * visibility and fills them with messages. The tests page the peeked timeline both ways, follow
 * live events through a listener and read power levels from the peeked state. They also check that
 * sending throws, that members-only history gets a 403, and that PeekRoomSearchTask pages its
 * results with its own batch tokens.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bob looks into alice's world-readable room without joining it, through the peek tasks and the peeked room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PeekedRoomTest {
    private val rooms = TwoUsersInRoom()
    private val alice = rooms.alice
    private val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Unconfined, Dispatchers.IO, Dispatchers.IO)

    private fun manager(client: StandInClient) = PeekedRoomManager(client.userId, dispatchers,
            DefaultPeekRoomInitialSyncTask(client.roomAPI, null), DefaultPeekLiveEventsTask(client.roomAPI, null),
            DefaultPeekRoomMessagesTask(client.roomAPI, null), DefaultPeekRoomMembersTask(client.roomAPI, null),
            DefaultPeekRoomUploadsTask(client.roomAPI, null))

    /**
     * Creates a public_chat room whose initial state sets history_visibility, then takes room_id
     * from the JSON reply with a regex.
     */
    private fun room(historyVisibility: String): String {
        val answer = alice.post("createRoom", """{"preset":"public_chat","initial_state":[{"type":"m.room.history_visibility",
            "state_key":"","content":{"history_visibility":"$historyVisibility"}}]}""")
        return Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }

    /**
     * The body is spliced into the JSON unescaped, so it must not contain quotes or backslashes.
     */
    private fun send(roomId: String, body: String) = alice.post("rooms/$roomId/send/m.room.message", """{"msgtype":"m.text","body":"$body"}""")

    @After
    fun tearDown() = rooms.server.stop()

    @Test
    fun aWorldReadableRoomIsReadPagedAndFollowedButNotWritten() = runBlocking {
        val roomId = room("world_readable")
        (1..25).forEach { send(roomId, "message $it") }
        val manager = manager(rooms.bob)
        // peek registers the room, so get returns the same instance until stop.
        val room = manager.peek(roomId)
        assertEquals(room, manager.get(roomId))

        val timeline = room.timelineService().createTimeline(null, TimelineSettings(10))
        // The newest events come first; a live timeline has nothing to load forwards.
        val initial = timeline.awaitPaginate(Timeline.Direction.FORWARDS, 10)
        // Index 0 of each snapshot is the newest event, so "message 25" comes first.
        assertEquals("message 25", initial.first().root.content?.get("body"))
        assertEquals(PeekedRoomManager.INITIAL_EVENTS, initial.size)
        // Back to the room's creation, with the sender named as the state names alice.
        var snapshot = timeline.awaitPaginate(Timeline.Direction.BACKWARDS, 10)
        // Pages back until the timeline reports no more history. Each snapshot holds every event
        // loaded so far, newest first.
        while (timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS)) snapshot = timeline.awaitPaginate(Timeline.Direction.BACKWARDS, 10)
        // The oldest event, last in the snapshot, is the room's create event.
        assertEquals(EventType.STATE_ROOM_CREATE, snapshot.last().root.type)
        // Reversed to oldest first, the bodies are exactly message 1 to 25. mapNotNull drops the
        // state events, which have no body.
        assertEquals((1..25).map { "message $it" }, snapshot.reversed().mapNotNull { it.root.content?.get("body") })
        assertEquals(alice.userId, snapshot.first().senderInfo.userId)

        // A message sent while the timeline runs reaches its listener.
        val arrived = CompletableDeferred<List<String>>()
        timeline.addListener(object : Timeline.Listener {
            override fun onNewTimelineEvents(eventIds: List<String>) {
                arrived.complete(eventIds)
            }
        })
        timeline.start()
        // This message is sent after start, so it can reach the listener only as a live event.
        send(roomId, "live one")
        // Waits at most 10 seconds; withTimeout throws if no event arrives by then.
        val newIds = withTimeout(10_000) { arrived.await() }
        // The newest id of the batch is looked up through the room's timeline service, which must
        // already hold the live event.
        assertEquals("live one", room.timelineService().getTimelineEvent(newIds.last())?.root?.content?.get("body"))
        // dispose ends the timeline before the state checks below.
        timeline.dispose()

        // The state serves the power levels: the creator may rename the room, bob may only talk.
        val levels = room.stateService().roomPowerLevels
        assertTrue(levels.isUserAllowedToSend(alice.userId, true, EventType.STATE_ROOM_NAME))
        assertFalse(levels.isUserAllowedToSend(rooms.bob.userId, true, EventType.STATE_ROOM_NAME))
        assertTrue(levels.isUserAllowedToSend(rooms.bob.userId, false, EventType.MESSAGE))
        try {
            room.sendService().sendTextMessage("hello", "m.text", false, null)
            fail("a peeked room is read-only")
        } catch (expected: UnsupportedOperationException) {
        }
        // stop drops the room from the manager, so later get calls return null.
        manager.stop(roomId)
        assertNull(manager.get(roomId))
    }

    @Test
    fun aRoomWhoseHistoryIsForMembersCannotBePeeked() = runBlocking {
        // "shared" history is for members only, so the server refuses bob's peek with 403.
        val roomId = room("shared")
        try {
            manager(rooms.bob).peek(roomId)
            fail("the server shows nothing of it")
        } catch (failure: Failure.ServerError) {
            assertEquals(403, failure.httpCode)
        }
    }

    @Test
    fun searchingAPeekedRoomPagesThroughItsHistory() = runBlocking {
        val roomId = room("world_readable")
        (1..150).forEach { send(roomId, if (it % 50 == 0) "lunch at $it" else "chatter $it") }
        // The search reads the room's history through the same peek messages task on bob's API.
        val search = PeekRoomSearchTask(DefaultPeekRoomMessagesTask(rooms.bob.roomAPI, null), dispatchers)
        val term = "lunch"
        // A limit of 2 with no token gives the two newest matches, listed as "lunch at 100" then
        // "lunch at 150".
        val first = search.search(ParsedSearchQuery.parse(term), term, roomId, null, 2)
        assertEquals(listOf("lunch at 100", "lunch at 150"), first.results!!.map { it.event.content?.get("body") })
        // The next token starts with the term's hashCode and a bar, which ties it to this search
        // term.
        assertTrue(first.nextBatch!!.startsWith("${term.hashCode()}|"))
        val rest = search.search(ParsedSearchQuery.parse(term), term, roomId, first.nextBatch, 2)
        assertEquals(listOf("lunch at 50"), rest.results!!.map { it.event.content?.get("body") })
        // No token is left once the last match, "lunch at 50", has been returned.
        assertNull(rest.nextBatch)
        // A token of another search starts over from the newest events.
        assertEquals(first.results!!.size, search.search(ParsedSearchQuery.parse(term), term, roomId, "1|" + first.nextBatch, 2).results!!.size)
    }
}
