package org.gallarel.android.sdk.internal.session.room.notification

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi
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
class RoomNotificationStateTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each state set through the room's push rule service is read back from the rules the server
     * then holds; going from muted to another state drops the muting override rule.
     */
    @Test
    fun eachStateRoundTripsThroughTheServersRules() = runBlocking {
        val server = StandInServer().start(0)
        server.createUser("alice", "secret")
        // Push rule calls go out signed in as alice on the freshly started server.
        val api = StandInLogin.login(server, "alice").retrofit.create(PushRulesApi::class.java)
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // The refresh task fetches the rules and saves them into the stores' database, which is
        // the same database the service below reads from.
        val refresh = DefaultGetPushRulesTask(api, DefaultSavePushRulesTask(stores.database, Dispatchers.IO, stores), null)
        // The service is bound to one room id. Its set-state task is handed the refresh task
        // alongside the remove and add tasks on the same API.
        val service = DefaultRoomPushRuleService("!room:localhost",
                DefaultSetRoomNotificationStateTask(refresh, DefaultRemovePushRuleTask(api, null), DefaultAddPushRuleTask(api, null)),
                stores.database, Dispatchers.IO, stores)
        // A first refresh fills the empty store. A room with no rule of its own then reads as
        // ALL_MESSAGES.
        refresh.execute()
        assertEquals(RoomNotificationState.ALL_MESSAGES, service.getRoomNotificationState())
        // MUTE comes twice, so leaving mute is checked into both MENTIONS_ONLY and
        // ALL_MESSAGES_NOISY.
        for (state in listOf(RoomNotificationState.MUTE, RoomNotificationState.MENTIONS_ONLY, RoomNotificationState.MUTE,
                RoomNotificationState.ALL_MESSAGES_NOISY, RoomNotificationState.ALL_MESSAGES)) {
            service.setRoomNotificationState(state)
            refresh.execute()
            assertEquals(state, service.getRoomNotificationState())
        }
        server.stop()
    }
}
