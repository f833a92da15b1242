/*
 * Has bob leave alice's room with a reason through DefaultLeaveRoomTask and then forget it. It
 * then checks from alice's side that the server kept the reason on bob's member event. The leave
 * task needs local state and room-summary data sources. These share one SQL database, one set of
 * stores and one preview invalidation under a temporary folder. The forget call comes after the
 * leave, and alice reads the result only after both.
 */
package org.gallarel.android.sdk.internal.session.room.membership.leaving

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultLeaveRoomTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun bobLeavesWithAReasonThatAliceSeesAndThenForgetsTheRoom() = runBlocking {
        val rooms = TwoUsersInRoom()
        val invalidation = RoomSummaryPreviewInvalidation()
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, invalidation)
        // The summary mapper and its typing tracker are given the same invalidation object as the
        // stores.
        val mapper = RoomSummaryMapper(testTimelineEventMapper(stores, folder.root), DefaultTypingUsersTracker(invalidation))
        // Bob's API makes the leave call. The state and summary sources read a database that is
        // empty here, so no local record of the room exists before the leave.
        val leave = DefaultLeaveRoomTask(rooms.bob.roomAPI, null, StateEventDataSource(database, Dispatchers.IO, stores),
                RoomSummaryDataSource(database, Dispatchers.IO, mapper, LocalRoomSummaryMapper(mapper), stores, invalidation, SyncImportState()),
                RoomChangeMembershipStateDataSource())

        // The reason travels with the leave request and ends up in the content of bob's member
        // event.
        leave.execute(rooms.roomId, "Lunch is over")
        DefaultForgetRoomTask(rooms.bob.roomAPI, null).execute(rooms.roomId)

        // Alice is still a member, so she can resolve the room's full state. single fails if bob
        // has no member event or more than one.
        val member = DefaultResolveRoomStateTask(rooms.alice.roomAPI, null).execute(rooms.roomId)
                .single { it.type == "m.room.member" && it.stateKey == rooms.bob.userId }.content
        assertEquals("leave", member?.get("membership"))
        assertEquals("Lunch is over", member?.get("reason"))
        rooms.server.stop()
    }
}
