package org.gallarel.android.sdk.internal.session.pushers

import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.pushers.gateway.PushGatewayNotifyTask
import org.gallarel.android.sdk.internal.session.pushers.gateway.PushGatewayRejectedException
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A device's http pusher registered, turned off and removed on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPushersServiceTest {
    /**
     * The rule gives each test a fresh directory, so session.db starts empty.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Started with 0, and the port is read back later through port(), so the gateway URL follows
     * whichever port the server holds.
     */
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private fun pusher(key: String) = HttpPusher(key, "im.voyage.app", "mobile", "en", "Voyage", "Alice's phone",
            "https://push.example.org/_matrix/push/v1/notify", enabled = true, deviceId = null, append = false, withEventIdOnly = true)

    @Test
    fun aPusherIsRegisteredToggledAndRemoved() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val api = login.retrofit.create(PushersAPI::class.java)
        // The same database and stores go to every task below, so getPushers reads what the add
        // and toggle tasks wrote.
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        val db = stores.database
        val io = Dispatchers.IO
        // Every dispatcher the TaskExecutor can pick is the IO dispatcher.
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws when WorkManager is already initialized in the process.
        // The failure is swallowed, and getInstance then returns the existing instance.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // The get, add, toggle and remove tasks all share one API, database, dispatcher and
        // stores. Only the notify task talks to a push gateway over its own OkHttpClient.
        val service = DefaultPushersService(WorkManagerTaskScheduler(WorkManager.getInstance(app), "session"), db, io, stores, "session",
                DefaultGetPushersTask(api, db, io, stores, null), PushGatewayNotifyTask(RetrofitFactory(MoshiProvider.providesMoshi()), Lazy { OkHttpClient() }),
                DefaultAddPusherTask(api, db, io, stores, null), DefaultTogglePusherTask(api, db, io, stores, null),
                DefaultRemovePusherTask(api, db, io, stores, null), TaskExecutor(dispatchers))
        val gateway = "http://127.0.0.1:${server.port()}/_matrix/push/v1/notify"

        service.addHttpPusher(pusher("key-1"))
        // single() fails on zero or several pushers, so this also checks that one add yields
        // exactly one pusher.
        val registered = service.getPushers().single()
        assertEquals("key-1", registered.pushkey)
        assertEquals("event_id_only", registered.data["format"])

        // The same key set again without append replaces the pusher rather than adding one.
        service.addHttpPusher(pusher("key-1").copy(deviceDisplayName = "Alice's tablet"))
        assertEquals("Alice's tablet", service.getPushers().single().deviceDisplayName)

        // The pusher is turned off. enabled!! fails if the read-back pusher carries no enabled
        // value.
        service.togglePusher(service.getPushers().single(), false)
        assertFalse(service.getPushers().single().enabled!!)

        // A test push goes through the gateway, which rejects a device it can't reach.
        service.testPush(gateway, "im.voyage.app", "key-1", "\$test")
        try {
            service.testPush(gateway, "im.voyage.app", "key-unknown", "\$test")
            fail("An unknown device is rejected")
        } catch (expected: PushGatewayRejectedException) {
        }

        // The removal is checked through refreshPushers' result, which must be empty once the only
        // pusher is gone.
        service.removeHttpPusher("key-1", "im.voyage.app")
        assertTrue(service.refreshPushers().isEmpty())
    }
}
