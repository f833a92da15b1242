/*
 * Checks that a tombstone state event marks the old room's summary as upgraded but not joined. A
 * create event in the new room that names the old room as its predecessor then moves that same
 * summary to joined. Both processors write through one SessionStores backed by a database file in
 * the temporary folder, so the second step reads what the first one stored.
 */
package org.gallarel.android.sdk.internal.session.room.tombstone

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.create.RoomCreateEventProcessor
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomTombstoneEventProcessorTest {
    /**
     * Each run gets a fresh folder, so the database file starts out empty.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aReplacedRoomIsMarkedUntilItsReplacementIsJoined() {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // The old room must already exist as a joined summary, because state() reads its row with
        // !! and fails if the row is absent.
        stores.roomSummary.upsert(RoomSummaryEntity("!old:localhost").apply { membershipStr = "JOIN" })
        fun state() = stores.roomSummary.row("!old:localhost")!!.versioning_state_str

        RoomTombstoneEventProcessor().process(stores, Event(EventType.STATE_ROOM_TOMBSTONE, "\$t", mapOf("replacement_room" to "!new:localhost"),
                stateKey = "", roomId = "!old:localhost"))
        assertEquals(RoomVersioning.UPGRADED_ROOM_NOT_JOINED, state())

        // The create event belongs to the new room. Only its predecessor room_id links it back to
        // the old summary that state() reads.
        RoomCreateEventProcessor().process(stores, Event(EventType.STATE_ROOM_CREATE, "\$c",
                mapOf("predecessor" to mapOf("room_id" to "!old:localhost")), stateKey = "", roomId = "!new:localhost"))
        assertEquals(RoomVersioning.UPGRADED_ROOM_JOINED, state())
    }
}
