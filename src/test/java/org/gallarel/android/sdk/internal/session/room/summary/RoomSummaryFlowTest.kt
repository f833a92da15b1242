/*
 * Opens a session database in a temporary file and builds the room summary data source over it,
 * with one RoomSummaryPreviewInvalidation instance handed to the stores, the typing tracker and
 * the data source. Both flows are created before anything is written. The test then writes through
 * the stores directly, first a summary row and then a tag through RoomTagHandler, and waits for
 * each flow to emit the new state.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The live summaries follow what a sync stores: a new room and a room's new tags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomSummaryFlowTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun summariesAndTagsStoredBySyncAreEmittedAgain() = runBlocking {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val invalidation = RoomSummaryPreviewInvalidation()
        val stores = SessionStores(database, invalidation)
        val mapper = RoomSummaryMapper(testTimelineEventMapper(stores, folder.root), DefaultTypingUsersTracker(invalidation))
        val summaries = RoomSummaryDataSource(database, Dispatchers.IO, mapper, LocalRoomSummaryMapper(mapper), stores, invalidation, SyncImportState())
        val favourites = summaries.getRoomSummariesFlow(roomSummaryQueryParams { hasTag = "m.favourite" }, org.gallarel.android.sdk.api.session.room.RoomSortOrder.NONE)
        val room = summaries.getRoomSummaryFlow("!r:localhost")

        // Before the upsert the room has no row, so the single-room flow's first value wraps null.
        assertEquals(null, room.first().getOrNull())
        stores.roomSummary.upsert(RoomSummaryEntity("!r:localhost").apply { membershipStr = "JOIN"; displayName = "Work" })
        // first with a predicate skips any earlier emission that still lacks the name, and
        // withTimeout turns a flow that never re-emits into a failure after 5 s instead of a hang.
        withTimeout(5000) { room.first { it.getOrNull()?.displayName == "Work" } }

        // The map has the shape of m.tag content: a tags object mapping each tag name to its
        // order.
        RoomTagHandler().handle(stores, "!r:localhost", mapOf("tags" to mapOf("m.favourite" to mapOf("order" to 0.5))))
        // The favourites flow was opened while the room had no tag, so it can first emit an empty
        // list; the wait is for the first non-empty one.
        assertEquals(listOf("!r:localhost"), withTimeout(5000) { favourites.first { it.isNotEmpty() } }.map { it.roomId })
    }
}
