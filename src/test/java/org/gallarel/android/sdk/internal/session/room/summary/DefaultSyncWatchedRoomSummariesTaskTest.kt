/*
 * Drives the watched-room summary sync against a real session database. A first run with three
 * rooms creates summaries for the rooms that had none, taking the alias as the name where the name
 * is missing. A joined room seeded beforehand keeps its own display name. A second run with a
 * shorter list removes the dropped room that has no membership, and only clears the watched flag
 * on the joined room.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.util.Normalizer
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class DefaultSyncWatchedRoomSummariesTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun watchedRoomsGetSummariesAndLeaveThemWhenDropped() = runBlocking {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // Seeded as a joined room before the task runs, so the sync meets a summary the user
        // already has.
        stores.roomSummary.upsert(RoomSummaryEntity("!joined:localhost").apply { membershipStr = Membership.JOIN.name; displayName = "Mine" })
        val task = DefaultSyncWatchedRoomSummariesTask(database, Dispatchers.IO, stores, Normalizer(), DefaultClock())
        // Only the room id, name and alias vary; the topic is always "topic" and the list argument
        // is empty.
        fun info(roomId: String, name: String?, alias: String?) = WatchedRoomInfo(roomId, name, null, "topic", emptyList(), alias)

        // One room has a name, one has only an alias, and the already joined room is offered under
        // a different name.
        task.execute(SyncWatchedRoomSummariesTask.Params(arrayListOf(
                info("!news:localhost", "Café News", null), info("!quiet:localhost", null, "#quiet:localhost"), info("!joined:localhost", "Other", null))))
        val news = stores.roomSummary.get("!news:localhost")!!
        assertTrue(news.isWatched)
        assertEquals("Café News", news.displayName)
        // The normalised name drops the accent and lowers the case: "Café News" becomes "cafe
        // news".
        assertEquals("cafe news", news.normalizedDisplayName)
        // Without a name the alias stands for it; a room the user is in keeps its own summary.
        assertEquals("#quiet:localhost", stores.roomSummary.get("!quiet:localhost")!!.displayName)
        assertEquals("Mine", stores.roomSummary.get("!joined:localhost")!!.displayName)

        // The joined room is marked watched by hand, so the next run has a watched joined room to
        // drop.
        stores.roomSummary.upsert(stores.roomSummary.get("!joined:localhost")!!.apply { isWatched = true })
        task.execute(SyncWatchedRoomSummariesTask.Params(arrayListOf(info("!news:localhost", "Café News", null))))
        // A dropped room without membership goes; a joined one stays, unwatched.
        assertNull(stores.roomSummary.get("!quiet:localhost"))
        assertFalse(stores.roomSummary.get("!joined:localhost")!!.isWatched)
        assertTrue(stores.roomSummary.get("!news:localhost")!!.isWatched)
    }
}
