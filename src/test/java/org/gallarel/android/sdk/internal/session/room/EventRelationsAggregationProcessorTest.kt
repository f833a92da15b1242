package org.gallarel.android.sdk.internal.session.room

import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.aggregation.poll.DefaultPollAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import javax.inject.Provider

/** Reactions and edits aggregated as the stored events go through the relations processor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventRelationsAggregationProcessorTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val room = "!room:localhost"
    private val alice = "@alice:localhost"
    private val bob = "@bob:localhost"
    private lateinit var stores: SessionStores
    private lateinit var validator: EventEditValidator
    private lateinit var processor: EventRelationsAggregationProcessor

    @Before
    fun setUp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db")))
        val invalidation = RoomSummaryPreviewInvalidation()
        stores = SessionStores(database, invalidation)
        validator = EventEditValidator(sqlCryptoStore(File(folder.root, "crypto.db"), alice, "ALICEDEVICE"))
        processor = EventRelationsAggregationProcessor(alice, "session", validator, DefaultClock(),
                SessionManager(Provider { error("no graph") }, Provider { error("no store") }), DefaultPollAggregationProcessor(),
                LiveLocationAggregationProcessor("session", WorkManagerTaskScheduler(WorkManager.getInstance(app), Any())), Any(), StateEventDataSource(database, Dispatchers.IO, stores), invalidation,
                ReactionSummaryRefresher(alice))
        store("\$original", EventType.MESSAGE, """{"msgtype":"m.text","body":"hello"}""", bob, 1000)
    }

    private fun store(eventId: String, type: String, content: String, sender: String, ts: Long) =
            stores.event.queries.insert(eventId, room, type, content, null, 0, null, ts, sender, null, null,
                    null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)

    private fun process(eventId: String) = processor.process(stores, EventMapper.map(stores.event.getByEventId(eventId)!!, false))

    @Test
    fun aReactionCountsOnceOnItsTargetsAnnotationSummary() {
        store("\$reaction", EventType.REACTION, """{"m.relates_to":{"rel_type":"m.annotation","event_id":"${'$'}original","key":"👍"}}""", alice, 2000)
        process("\$reaction")
        process("\$reaction")

        val reaction = stores.annotations.get("\$original")!!.reactionsSummary.single()
        assertEquals("👍", reaction.key)
        assertEquals(1, reaction.count)
        assertTrue(reaction.addedByMe)
        assertEquals(listOf("\$reaction"), reaction.sourceEvents)
    }

    @Test
    fun anEditFromAnotherSenderIsRefusedAndTheOriginalSendersIsKept() {
        val edit = """{"msgtype":"m.text","body":"* hi","m.new_content":{"msgtype":"m.text","body":"hi"},""" +
                """"m.relates_to":{"rel_type":"m.replace","event_id":"${'$'}original"}}"""
        store("\$byAlice", EventType.MESSAGE, edit, alice, 2000)
        store("\$byBob", EventType.MESSAGE, edit, bob, 3000)
        val original = EventMapper.map(stores.event.getByEventId("\$original")!!, false)
        val byAlice = EventMapper.map(stores.event.getByEventId("\$byAlice")!!, false)
        assertTrue(validator.validateEdit(original, byAlice) is EventEditValidator.EditValidity.Invalid)

        process("\$byAlice")
        assertNull(stores.annotations.get("\$original")?.editSummary)
        process("\$byBob")
        assertEquals(listOf("\$byBob"), stores.annotations.get("\$original")!!.editSummary!!.rules.map { it.eventId })
    }
}
