/*
 * Puts one joined room summary into a fresh session database and clears the cache through
 * DefaultCacheService, which runs SqlSessionClearCacheTask through a TaskExecutor. It then checks
 * that the room is no longer listed as joined.
 */
package org.gallarel.android.sdk.internal.session.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Clearing the session's cache empties its database, so that the next sync starts over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultCacheServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun clearingTheCacheEmptiesTheSessionDatabase() = runBlocking {
        // The database file is s.db in the temporary folder, new for each test.
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // membershipStr holds the Membership enum name, which is the same string the query below
        // filters on.
        stores.roomSummary.upsert(RoomSummaryEntity("!r:localhost").apply { membershipStr = Membership.JOIN.name })
        // A local helper, run before and after the clear, that reads straight from the table the
        // summary was written to.
        fun joined() = database.roomSummaryQueries.selectRoomIdsByMembership(Membership.JOIN.name).executeAsList()
        assertEquals(listOf("!r:localhost"), joined())

        val io = Dispatchers.IO
        // The clear task is built on the same database that joined() reads, so its effect shows up
        // in the next query.
        DefaultCacheService(SqlSessionClearCacheTask(database), TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io))).clearCache()

        assertEquals(emptyList<String>(), joined())
    }
}
