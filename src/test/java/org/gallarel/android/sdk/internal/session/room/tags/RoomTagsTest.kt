package org.gallarel.android.sdk.internal.session.room.tags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomTagsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Tags set and removed through the room's tags service reach the server's m.tag; once stored
     * the way a sync stores them, the room's summary carries them and the summaries filter by tag.
     */
    @Test
    fun tagsReachServerAndFilterSummaries() {
        // TwoUsersInRoom supplies the server, its base URL, the room id and the two clients; only
        // Alice is used here.
        val room = TwoUsersInRoom()
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val invalidation = RoomSummaryPreviewInvalidation()
        val stores = SessionStores(database, invalidation)
        val alice = room.alice
        val tags = DefaultTagsService(room.roomId, DefaultAddTagToRoomTask(alice.roomAPI, alice.userId, null),
                DefaultDeleteTagFromRoomTask(alice.roomAPI, alice.userId, null), database, Dispatchers.IO, stores)

        // The calls run in order, so the server ends with m.favourite at 0.2 and with u.work both
        // added and removed.
        runBlocking {
            tags.addTag("m.favourite", 0.2)
            tags.addTag("u.work", 0.5)
            tags.deleteTag("u.work")
        }
        // The tags are fetched straight from the client-server tags endpoint with Alice's HTTP
        // client, so the assertions see the server's copy.
        val answer = alice.http.newCall(Request.Builder()
                .url(room.baseUrl + "_matrix/client/v3/user/${alice.userId}/rooms/${room.roomId}/tags").build())
                .execute().use { it.body!!.string() }
        // Moshi reads the JSON as a plain map, so the cast to Map<String, Any> is unchecked, hence
        // the suppression.
        @Suppress("UNCHECKED_CAST")
        val content = MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(answer) as Map<String, Any>
        // A second room without tags gives the tag filter something to exclude and the name sort
        // two rows to order.
        stores.roomSummary.upsert(RoomSummaryEntity(room.roomId).apply { membershipStr = "JOIN"; displayName = "Work" })
        stores.roomSummary.upsert(RoomSummaryEntity("!other:localhost").apply { membershipStr = "JOIN"; displayName = "Other" })
        // The server's content is stored for this room the way a sync stores it, before anything
        // is read back.
        RoomTagHandler().handle(stores, room.roomId, content)

        assertEquals(listOf("m.favourite"), tags.getTags().map { it.name })
        // A delta of 0.0 demands exactly the order that was sent.
        assertEquals(0.2, tags.getTags().single().order!!, 0.0)
        // The data source is built only now, after the rows exist, and each mapper argument gets
        // its own RoomSummaryMapper.
        val summaries = RoomSummaryDataSource(database, Dispatchers.IO,
                RoomSummaryMapper(testTimelineEventMapper(stores, folder.root), DefaultTypingUsersTracker(invalidation)),
                LocalRoomSummaryMapper(RoomSummaryMapper(testTimelineEventMapper(stores, folder.root), DefaultTypingUsersTracker(invalidation))),
                stores, invalidation, SyncImportState())
        // isFavorite reflects the m.favourite tag that was just stored.
        assertTrue(summaries.getRoomSummary(room.roomId)!!.isFavorite)
        assertEquals(listOf(room.roomId),
                summaries.getRoomSummaries(roomSummaryQueryParams { hasTag = "m.favourite" }).map { it.roomId })
        // Sorted by name, "Other" comes before "Work".
        assertEquals(listOf("Other", "Work"),
                summaries.getRoomSummaries(roomSummaryQueryParams(), RoomSortOrder.NAME).map { it.displayName })
        room.server.stop()
    }
}
