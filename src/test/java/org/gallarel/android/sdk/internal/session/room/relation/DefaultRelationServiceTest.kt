/*
 * Tests the relation service that RelationTestSession builds for alice in a TwoUsersInRoom room.
 * Reactions, edits and thread replies it sends are read back from the server as bob, through
 * DefaultFetchReactionsTask, the edit-history task or getRelationsWithType. The local-echo test
 * instead seeds alice's own stores and reads her timeline data source with no sync. The message
 * helper sends real events and wraps their ids as TimelineEvents. waitFor polls because results
 * appear some time after the service calls return.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.LocalEcho
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reactions, edits and thread replies sent through alice's relation service, read back by bob from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultRelationServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * JUnit builds a new instance per test, so each test has its own room and server.
     */
    private val room = TwoUsersInRoom()

    @After
    fun tearDown() = room.server.stop()

    /**
     * Sends through this client's own roomAPI, then builds a TimelineEvent around the returned id.
     * Only the id, content, sender and room come from the send.
     */
    private suspend fun StandInClient.message(txId: String, body: String): TimelineEvent {
        val content = mapOf("msgtype" to "m.text", "body" to body)
        val id = executeRequest(null) { roomAPI.send(txId, room.roomId, EventType.MESSAGE, content) }.eventId
        return TimelineEvent(Event(EventType.MESSAGE, id, content, senderId = userId, roomId = room.roomId), 0, id, 0,
                senderInfo = SenderInfo(userId, null, true, null))
    }

    /**
     * Reactions as bob sees them from the server, with addedByMe judged against bob's user id.
     */
    private suspend fun bobSeesReactions(eventId: String) =
            DefaultFetchReactionsTask(room.bob.roomAPI, null).execute(FetchReactionsTask.Params(room.roomId, eventId, room.bob.userId))

    /**
     * Reads again every 50 ms until the condition holds, then returns the last value read. After
     * 10 s, withTimeout throws and the test fails.
     */
    private suspend fun <T> waitFor(read: suspend () -> T, until: (T) -> Boolean): T = withTimeout(10_000) {
        var value = read()
        while (!until(value)) {
            delay(50)
            value = read()
        }
        value
    }

    @Test
    fun reactionAndEditReachTheOtherUserAggregated() = runBlocking {
        val alice = RelationTestSession(room.alice, room.roomId, folder.newFolder())
        val bobsMessage = room.bob.message("m1", "lunch?")
        val alicesMessage = room.alice.message("m2", "helo")

        // Both the reaction and the edit go out through alice's service. Bob's view of them is
        // polled below rather than read at once.
        alice.relationService.sendReaction(bobsMessage.eventId, "👍")
        alice.relationService.editTextMessage(alicesMessage, "m.text", "hello", null, false)

        val reactions = waitFor({ bobSeesReactions(bobsMessage.eventId) }) { it.isNotEmpty() }
        assertEquals(listOf("👍" to 1), reactions.map { it.key to it.count })
        // Polls with a fresh session for bob each time until the history holds the original plus
        // one edit, which makes 2 entries.
        val history = waitFor({ RelationTestSession(room.bob, room.roomId, folder.newFolder()).editHistoryTask
                .execute(FetchEditHistoryTask.Params(room.roomId, alicesMessage.eventId)) }) { it.size == 2 }
        // The edit puts the plain new body in m.new_content and a body prefixed with "* " outside
        // it.
        assertEquals("hello", (history.last().content!!["m.new_content"] as Map<*, *>)["body"])
        assertEquals("* hello", history.last().content!!["body"])

        // Once the sync has aggregated her reaction, a second one of the key is refused and undoing it redacts it.
        alice.stores.event.queries.insert(reactions.single().sourceEvents.single(), room.roomId, EventType.REACTION, "{}", null, 0, null, 1L,
                room.alice.userId, null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        // Creates the summary row before its reactions are replaced. The entity marks the key as
        // added by alice, with count 1 and the server's reaction id as its source.
        alice.stores.annotations.upsertSummary(bobsMessage.eventId, room.roomId)
        alice.stores.annotations.replaceReactions(bobsMessage.eventId, listOf(ReactionAggregatedSummaryEntity("👍", 1, true, 1L,
                reactions.single().sourceEvents.toMutableList(), mutableListOf())))
        // This null answer relies on the summary above saying alice already reacted with this key.
        assertNull(alice.relationService.sendReaction(bobsMessage.eventId, "👍"))
        alice.relationService.undoReaction(bobsMessage.eventId, "👍")
        // Undoing redacts the server reaction, so bob's view empties.
        waitFor({ bobSeesReactions(bobsMessage.eventId) }) { it.isEmpty() }
        // Ends the block with Unit so runBlocking returns Unit, as a JUnit test method needs.
        Unit
    }

    @Test
    fun threadReplyNeedsItsRootInTheRoom() = runBlocking {
        val alice = RelationTestSession(room.alice, room.roomId, folder.newFolder())
        val root = room.bob.message("m1", "topic")

        // The root $nowhere is not in the room, so the reply gives null.
        assertNull(alice.relationService.replyInThread("lost", "\$nowhere"))
        // Passing eventReplied makes the reply carry m.in_reply_to on the root, which is checked
        // below.
        alice.relationService.replyInThread("on topic", root.eventId, eventReplied = root)

        val thread = waitFor({ executeRequest(null) { room.bob.roomAPI.getRelationsWithType(room.roomId, root.eventId, RelationType.THREAD) }.chunks }) {
            it.isNotEmpty()
        }
        val relation = thread.single().content!!["m.relates_to"] as Map<*, *>
        // The reply really answers the root, so is_falling_back is expected as false.
        assertEquals(false, relation["is_falling_back"])
        assertEquals(root.eventId, (relation["m.in_reply_to"] as Map<*, *>)["event_id"])
        assertEquals("on topic", thread.single().content!!["body"])
    }

    @Test
    fun aReactionAndAnEditShowOnTheirTargetAtOnceAsLocalEchoesAndAnUndoneEchoGoes() = runBlocking {
        val alice = RelationTestSession(room.alice, room.roomId, folder.newFolder())
        val message = room.alice.message("m1", "helo")
        // Stores the target as a synced event with a timeline row, so the data source can find it
        // before any sync.
        alice.stores.event.queries.insert(message.eventId, room.roomId, EventType.MESSAGE, """{"msgtype":"m.text","body":"helo"}""", null, 0, null,
                1L, room.alice.userId, null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        alice.stores.timelineEvent.queries.insert(1L, message.eventId, room.roomId, null, 1L, null, null, 1L, null, null, 0L)

        alice.relationService.sendReaction(message.eventId, "👍")
        alice.relationService.editTextMessage(message, "m.text", "hello", null, false)

        // No sync runs here: what the timeline shows comes from the echoes.
        val shown = waitFor({ alice.timelineEventDataSource.getTimelineEvent(room.roomId, message.eventId)!! }) {
            // Waits for both echoes, the reaction summary and the edit summary, to reach the
            // target.
            it.annotations?.reactionsSummary.orEmpty().isNotEmpty() && it.annotations?.editSummary != null
        }
        val reaction = shown.annotations!!.reactionsSummary.single()
        assertEquals("👍" to 1, reaction.key to reaction.count)
        // The only event behind the reaction is a local echo, so its id starts with
        // LOCAL_ID_PREFIX.
        assertTrue(reaction.addedByMe && reaction.localEchoEvents.single().startsWith(LocalEcho.LOCAL_ID_PREFIX))
        assertEquals("hello", shown.getLastMessageContent()!!.body)

        // Undone while it is an echo, the reaction goes from its target.
        alice.relationService.undoReaction(message.eventId, "👍")
        // This read has no wait, so the echo must already be gone when undoReaction returns.
        assertTrue(alice.timelineEventDataSource.getTimelineEvent(room.roomId, message.eventId)!!.annotations!!.reactionsSummary.isEmpty())
    }
}
