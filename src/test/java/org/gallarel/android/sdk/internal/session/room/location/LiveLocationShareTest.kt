/*
 * Starts and stops alice's live location share in the TwoUsersInRoom room through the location
 * tasks, sending state to the StandInServer with DefaultSendStateTask. The tasks that decide
 * whether a share is active read only the local database. storeState therefore copies the room's
 * current state from the server into the event and current-state tables after each change; without
 * that copy the checks would see the previous state. The send task's local-room step returns the
 * room id unchanged, and its crypto service throws on any call.
 */
package org.gallarel.android.sdk.internal.session.room.location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.junit.After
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
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import java.lang.reflect.Proxy

/** A live location share started and stopped through the location tasks, with the room state stored as the sync stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveLocationShareTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A new server with alice and bob joined to one room is built for each test instance and
     * stopped in tearDown.
     */
    private val rooms = TwoUsersInRoom()

    @After
    fun tearDown() = rooms.server.stop()

    /** What the sync would store of the room's current state. */
    private fun storeState(stores: SessionStores, client: StandInClient) = runBlocking {
        // Each state event is inserted as an event row, then the current state table points its
        // type and state key at it, so a second call after a change points the beacon info at the
        // newer event.
        client.roomAPI.getRoomState(rooms.roomId).forEach { e ->
            stores.event.queries.insert(e.eventId!!, rooms.roomId, e.type!!, ContentMapper.map(e.content), null, 0, e.stateKey, e.originServerTs,
                    e.senderId, null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
            stores.database.currentStateEventQueries.upsert(rooms.roomId, e.type!!, e.stateKey!!, e.eventId!!, null)
        }
    }

    @Test
    fun aLiveShareIsActiveUntilStopped() = runBlocking {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val alice = rooms.alice
        val sendStateTask = DefaultSendStateTask(alice.roomAPI, null, object : CreateRoomFromLocalRoomTask {
            override suspend fun execute(params: CreateRoomFromLocalRoomTask.Params) = params.localRoomId
        }, Proxy.newProxyInstance(CryptoService::class.java.classLoader, arrayOf(CryptoService::class.java)) { _, _, _ -> error("no crypto") } as CryptoService)
        val getActive = DefaultGetActiveBeaconInfoForUserTask(alice.userId, StateEventDataSource(database, Dispatchers.IO, stores))
        val checkActive = DefaultCheckIfExistingActiveLiveTask(getActive)
        // Stopping finds the active beacon info through getActive, so what it sees depends on what
        // storeState last copied.
        val stop = DefaultStopLiveLocationShareTask(sendStateTask, getActive)
        // Nothing is shared yet, so there is nothing to stop.
        assertNull(stop.execute(rooms.roomId))

        // Sends alice's beacon info with the description "Walking home"; it reaches only the
        // server, so storeState must run before the local check can find it.
        DefaultStartLiveLocationShareTask(alice.userId, sendStateTask).execute(rooms.roomId, 60_000, "Walking home")
        storeState(stores, alice)
        assertTrue(checkActive.execute(rooms.roomId))
        // Bob shares nothing: his beacon info is not alice's.
        assertFalse(DefaultCheckIfExistingActiveLiveTask(DefaultGetActiveBeaconInfoForUserTask(rooms.bob.userId,
                StateEventDataSource(database, Dispatchers.IO, stores))).execute(rooms.roomId))

        // Stopping sends the beacon info again with live false and the description kept, as read
        // straight from the server below; the local check turns false only after the next
        // storeState.
        stop.execute(rooms.roomId)
        val content = alice.roomAPI.getStateEvent(rooms.roomId, EventType.STATE_ROOM_BEACON_INFO.stable, alice.userId)
        assertEquals(false, content["live"])
        assertEquals("Walking home", content["description"])
        storeState(stores, alice)
        assertFalse(checkActive.execute(rooms.roomId))
    }
}
