package org.gallarel.android.sdk.internal.database.sql.matrixsdkcore

import app.cash.sqldelight.db.QueryResult
import org.gallarel.android.sdk.internal.database.model.HomeServerCapabilitiesEntity
import org.gallarel.android.sdk.internal.database.model.SyncEntity
import org.gallarel.android.sdk.internal.database.sql.Chunk
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionSqlDatabaseImplTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun driver() = FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db"))

    private fun count(driver: FrameworkSqliteDriver, sql: String): Long =
            driver.executeQuery(sql, { cursor -> cursor.next(); QueryResult.Value(cursor.getLong(0)!!) }).value

    @Test
    fun schemaCreatesEveryTableAndMigrateRecreatesThemEmpty() {
        val driver = driver()
        val tables = "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'"
        assertEquals(44L, count(driver, tables))
        assertEquals(11, driver.database.version)
        SessionSqlDatabaseImpl(driver).roomSummaryQueries.insertEmptyIfAbsent("!r")
        SessionSqlDatabaseImpl.Schema.INSTANCE.migrate(driver, 10, 11)
        assertEquals(44L, count(driver, tables))
        assertEquals(0L, count(driver, "SELECT COUNT(*) FROM room_summary"))
    }

    @Test
    fun chunkAndTimelineRowsReadBackInColumnOrder() {
        val db = SessionSqlDatabaseImpl(driver())
        db.chunkQueries.insert(1, 0, 0, "!r", "prev", "next", null)
        val chunkId = db.chunkQueries.lastInsertRowId().executeAsOne() as Long
        assertEquals(Chunk(chunkId, "!r", "prev", "next", 1, 0, null, 0), db.chunkQueries.selectById(chunkId).executeAsOne())
        assertEquals(1L, db.timelineEventQueries.nextLocalId().executeAsOne())
        // An empty chunk has no span: its MIN(ts) row holds null.
        assertNull(db.timelineEventQueries.selectMinTsForChunk(chunkId).executeAsOne().ts)
        db.timelineEventQueries.insert(1, "\$e", "!r", chunkId, 1000, null, "alice", 1, "mxc://a", "\$m", 0)
        val id = db.timelineEventQueries.lastInsertRowId().executeAsOne() as Long
        assertEquals(Timeline_event(id, 1, "\$e", "!r", chunkId, 1000, null, "alice", 1, "mxc://a", "\$m", 0),
                db.timelineEventQueries.selectById(id).executeAsOne())
        assertEquals(2L, db.timelineEventQueries.nextLocalId().executeAsOne())
        assertEquals(1000L, db.timelineEventQueries.selectMaxTsForChunk(chunkId).executeAsOne().ts)
        assertEquals(id, db.timelineEventQueries.selectInChunkByEventId(chunkId, "\$e").executeAsOne().id)
    }

    @Test
    fun capabilitiesAndSyncTokenReadBackAsEntities() {
        val db = SessionSqlDatabaseImpl(driver())
        db.homeServerCapabilitiesQueries.upsert(1, 1, 0, 1, "{}", 100, 0, null, 5, 1, 1, 0, 1, 1, 1, 0, null, null, null,
                null, 1, 0, 0, 1, 1, 2, 1)
        val capabilities = db.homeServerCapabilitiesQueries.selectFirst().executeAsOne() as HomeServerCapabilitiesEntity
        assertEquals(false, capabilities.can_change_avatar)
        assertEquals(100L, capabilities.max_upload_file_size)
        assertNull(capabilities.disable_network_constraint)
        assertEquals(2L, capabilities.sync_profile_fields_support)
        assertEquals(true, capabilities.can_use_sliding_sync_profiles)
        db.syncQueries.upsert("s42")
        assertEquals(SyncEntity(0, "s42"), db.syncQueries.selectFirst().executeAsOne())
    }
}
