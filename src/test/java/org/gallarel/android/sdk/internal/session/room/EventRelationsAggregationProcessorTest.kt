/*
 * Feeds events written directly into a session database through the relations aggregation
 * processor, then reads back the summaries it stores. Each test inserts rows with store, maps them
 * back into events, and calls process in the exact order it wants the processor to see them. setUp
 * stores bob's message "$original", which the reactions, edits and references target. alice is the
 * session user, so "by me" values refer to her. Covered: duplicate processing and redaction of
 * reactions, edit sender checks, poll vote ordering and closing, live location beacons, and local
 * echo replacement.
 */
package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import retrofit2.Retrofit
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Reactions, edits, poll answers, live location beacons and references aggregated as the stored events go through the relations processor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventRelationsAggregationProcessorTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * All events go into this room, and alice is passed to the processor as the own user.
     */
    private val room = "!room:localhost"
    private val alice = "@alice:localhost"
    private val bob = "@bob:localhost"
    private lateinit var stores: SessionStores
    private lateinit var validator: EventEditValidator
    private lateinit var processor: EventRelationsAggregationProcessor

    @Before
    fun setUp() {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db")))
        stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // The validator has its own crypto store file and the same user, alice.
        validator = EventEditValidator(sqlCryptoStore(File(folder.root, "validator.db"), alice, "ALICEDEVICE"))
        // Nothing listens there: the poll end's fetch of the answers fails, and the stored answers count.
        processor = testRelationsProcessor(database, stores, alice, Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(RoomAPI::class.java),
                folder.root)
        store("\$original", EventType.MESSAGE, """{"msgtype":"m.text","body":"hello"}""", bob, 1000)
    }

    /**
     * Only inserts the row, with the room and every column but these parameters fixed. Nothing is
     * aggregated until process is called on the event id.
     */
    private fun store(eventId: String, type: String, content: String, sender: String, ts: Long, stateKey: String? = null, unsigned: String? = null,
                      redacts: String? = null) =
            stores.event.queries.insert(eventId, room, type, content, null, 0, stateKey, ts, sender, null, null,
                    unsigned, redacts, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)

    private fun storeAndProcess(eventId: String, type: String, content: String, sender: String, ts: Long, stateKey: String? = null,
                                unsigned: String? = null) {
        store(eventId, type, content, sender, ts, stateKey, unsigned)
        process(eventId)
    }

    /**
     * Reads the stored row back, maps it to an event, and hands it to the processor. The !! fails
     * if the id was never stored.
     */
    private fun process(eventId: String) = processor.process(stores, EventMapper.map(stores.event.getByEventId(eventId)!!, false))

    @Test
    fun aReactionCountsOnceOnItsTargetsAnnotationSummaryUntilRedacted() {
        // alice's 👍 annotation on $original.
        store("\$reaction", EventType.REACTION, """{"m.relates_to":{"rel_type":"m.annotation","event_id":"${'$'}original","key":"👍"}}""", alice, 2000)
        process("\$reaction")
        // Processing the same event twice must still give a count of 1 below.
        process("\$reaction")

        val reaction = stores.annotations.get("\$original")!!.reactionsSummary.single()
        assertEquals("👍", reaction.key)
        assertEquals(1, reaction.count)
        // true because the sender, alice, is the processor's own user.
        assertTrue(reaction.addedByMe)
        assertEquals(listOf("\$reaction"), reaction.sourceEvents)

        // The redaction names the reaction through redacts. After processing, the 👍 entry is gone
        // entirely, not left at count 0.
        store("\$redaction", EventType.REDACTION, "{}", alice, 3000, redacts = "\$reaction")
        process("\$redaction")
        assertTrue(stores.annotations.get("\$original")!!.reactionsSummary.isEmpty())
    }

    @Test
    fun anEditFromAnotherSenderIsRefusedAndTheOriginalSendersIsKept() {
        // Both edits carry the same content: a replacement body under m.new_content and an
        // m.replace relation to $original.
        val edit = """{"msgtype":"m.text","body":"* hi","m.new_content":{"msgtype":"m.text","body":"hi"},""" +
                """"m.relates_to":{"rel_type":"m.replace","event_id":"${'$'}original"}}"""
        store("\$byAlice", EventType.MESSAGE, edit, alice, 2000)
        store("\$byBob", EventType.MESSAGE, edit, bob, 3000)
        val original = EventMapper.map(stores.event.getByEventId("\$original")!!, false)
        val byAlice = EventMapper.map(stores.event.getByEventId("\$byAlice")!!, false)
        // The validator rejects alice editing bob's message.
        assertTrue(validator.validateEdit(original, byAlice) is EventEditValidator.EditValidity.Invalid)

        process("\$byAlice")
        // Processing the refused edit leaves no edit summary at all.
        assertNull(stores.annotations.get("\$original")?.editSummary)
        process("\$byBob")
        // Only bob's edit, by the original sender, is recorded.
        assertEquals(listOf("\$byBob"), stores.annotations.get("\$original")!!.editSummary!!.rules.map { it.eventId })
    }

    @Test
    fun aPollCountsEachUsersLatestVoteUntilItsCreatorEndsIt() {
        // bob creates the poll with two answers, a and b, which is what nbOptions counts.
        store("\$poll", "m.poll.start", """{"m.poll.start":{"question":{"m.text":"lunch?"},"answers":[{"id":"a"},{"id":"b"}]}}""", bob, 1000)
        fun vote(eventId: String, sender: String, option: String, ts: Long) = storeAndProcess(eventId, "m.poll.response",
                """{"m.relates_to":{"rel_type":"m.reference","event_id":"${'$'}poll"},"m.poll.response":{"answers":["$option"]}}""", sender, ts)
        // Traced: alice votes a at 2000, bob a at 2100, then alice b at 2200, which replaces her
        // a. $late is bob's b at 2050, older than his 2100 vote, so it is not counted. Option c is
        // not an answer, so $unknown is not counted either. The result is a:1 for bob and b:1 for
        // alice. sourceEvents still lists $alice1.
        vote("\$alice1", alice, "a", 2000)
        vote("\$bob1", bob, "a", 2100)
        vote("\$alice2", alice, "b", 2200)
        vote("\$late", bob, "b", 2050)
        vote("\$unknown", bob, "c", 2300)
        // An end from alice, who did not create the poll, does not close it. bob's end at 2500
        // sets closedTime.
        storeAndProcess("\$end1", "m.poll.end", """{"m.relates_to":{"rel_type":"m.reference","event_id":"${'$'}poll"},"m.poll.end":{}}""", alice, 2400)
        storeAndProcess("\$end2", "m.poll.end", """{"m.relates_to":{"rel_type":"m.reference","event_id":"${'$'}poll"},"m.poll.end":{}}""", bob, 2500)
        // A vote after the close is not counted, so alice's vote stays b.
        vote("\$afterEnd", alice, "a", 2600)

        val poll = stores.annotations.getPollResponse("\$poll")!!
        assertEquals(2500L, poll.closedTime)
        assertEquals(2, poll.nbOptions)
        assertEquals("b", poll.aggregatedContent!!.myVote)
        assertEquals(mapOf("a" to 1, "b" to 1), poll.aggregatedContent!!.votesSummary!!.mapValues { it.value.total })
        assertEquals(listOf("\$alice1", "\$bob1", "\$alice2"), poll.sourceEvents)
    }

    @Test
    fun aLiveShareKeepsItsLatestBeaconUntilItsSenderStopsIt() {
        // Timestamps are taken from the clock: the share starts now with a 600000 timeout, and
        // beacons are offsets from now.
        val now = System.currentTimeMillis()
        // The live share is a beacon_info state event whose state key is its sender, bob.
        storeAndProcess("\$info", "m.beacon_info", """{"live":true,"timeout":600000,"m.ts":$now}""", bob, now, stateKey = bob)
        fun beacon(eventId: String, ts: Long) = storeAndProcess(eventId, "m.beacon",
                """{"m.relates_to":{"rel_type":"m.reference","event_id":"${'$'}info"},"m.location":{"uri":"geo:1,$ts"},"m.ts":$ts}""", bob, ts)
        // The newer beacon is processed first and the older one after it, yet the last location
        // stays at now + 2.
        beacon("\$b2", now + 2)
        beacon("\$b1", now + 1)
        assertEquals(true, stores.room.get_2("\$info")!!.isActive)
        assertTrue(stores.room.get_2("\$info")!!.lastLocationContent!!.contains("geo:1,${now + 2}"))

        // The same sender and state key with live false stops the share.
        storeAndProcess("\$stop", "m.beacon_info", """{"live":false,"timeout":600000,"m.ts":$now}""", bob, now + 3, stateKey = bob)
        // A beacon after the stop is not added, so only $b2 and $b1 remain, in the order they were
        // processed.
        beacon("\$b3", now + 4)
        val share = stores.room.get_2("\$info")!!
        assertEquals(false, share.isActive)
        assertEquals(listOf("\$b2", "\$b1"), share.relatedEventIds)
    }

    @Test
    fun aReferenceIsRecordedOnItsTargetAndItsRemoteEchoTakesThePlaceOfItsLocalEcho() {
        val done = """{"m.relates_to":{"rel_type":"m.reference","event_id":"${'$'}original"}}"""
        // The id "$local.1" is recorded under localEchos, not under sourceEvents.
        storeAndProcess("\$local.1", "m.key.verification.done", done, alice, 2000)
        assertEquals(listOf("\$local.1"), stores.annotations.getReferences("\$original")!!.localEchos)

        // The remote echo names the local one through unsigned transaction_id, so it takes its
        // place: the local echo is dropped and the remote id joins sourceEvents.
        storeAndProcess("\$done", "m.key.verification.done", done, alice, 2100, unsigned = """{"transaction_id":"${'$'}local.1"}""")
        val references = stores.annotations.getReferences("\$original")!!
        assertEquals(listOf("\$done"), references.sourceEvents)
        assertTrue(references.localEchos.isEmpty())
    }
}
