package org.gallarel.android.sdk.internal.session.integrationmanager

import android.net.Uri
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource
import org.gallarel.android.sdk.internal.session.widgets.WidgetFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The account's integration managers, from its own widgets and the homeserver's well-known, and the switch that turns integrations off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrationManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0)

    /**
     * Stops the server after each test so its port is released.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun theUsersManagerComesFirstAndIntegrationsCanBeTurnedOff() = runBlocking {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val login = StandInLogin.login(server, "alice")
        val io = Dispatchers.IO
        // The database file sits in the rule's temporary folder, so each run starts with no rows
        // that could change the order asserted below.
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val configuration = testConfiguration()
        val widgetFactory = WidgetFactory(UserDataSource(database, io, stores), stores, DisplayNameResolver(configuration),
                DefaultContentUrlResolver(HomeServerConnectionConfig(Uri.parse(baseUrl)), DisabledContentScannerService(), DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)),
                login.userId)
        // The manager gets two paths for account data: the update task, which talks to the server
        // through the login's Retrofit, and the local data source, which reads the session
        // database.
        val manager = IntegrationManager(configuration, database, io, stores,
                DefaultUpdateUserAccountDataTask(login.retrofit.create(AccountDataAPI::class.java), login.userId, null),
                UserAccountDataDataSource(database, io, AccountDataMapper(MoshiProvider.providesMoshi())), MatrixCoroutineDispatchers(io, io, io, io, io),
                widgetFactory)
        // As the sync stores them: the user's widgets and the homeserver's well-known manager.
        database.userAccountDataQueries.upsert("m.widgets", """{"im":{"content":{"type":"m.integration_manager",
            "url":"https://im.example/ui?user=${'$'}matrix_user_id","data":{"api_url":"https://im.example/api"}}}}""")
        // The API URL is given first here, but IntegrationManagerConfig below takes the UI URL
        // first and the API URL second.
        database.wellknownIntegrationManagerConfigQueries.upsert("https://wk.example/api", "https://wk.example/ui")

        // Order matters: the ACCOUNT config from the user's widget must come before the HOMESERVER
        // one, and the config keeps the raw URL with its placeholder unfilled.
        assertEquals(listOf(IntegrationManagerConfig("https://im.example/ui?user=${'$'}matrix_user_id", "https://im.example/api", IntegrationManagerConfig.Kind.ACCOUNT),
                IntegrationManagerConfig("https://wk.example/ui", "https://wk.example/api", IntegrationManagerConfig.Kind.HOMESERVER)),
                manager.getOrderedConfigs())
        // Only the computed widget URL has the placeholder replaced: the user id @alice:localhost
        // is encoded with '@' as %40 and ':' as %3A.
        assertEquals("https://im.example/ui?user=%40alice%3Alocalhost", manager.getUserWidgets().single().computedUrl)

        // No provisioning account data has been stored yet, and integrations already count as
        // enabled.
        assertTrue(manager.isIntegrationEnabled())
        manager.setIntegrationEnabled(false)
        // Reads the content back from the server with the login's own HTTP client, which shows
        // that the write reached the homeserver and did not only change local state.
        val stored = login.http.newCall(Request.Builder()
                .url("${baseUrl}_matrix/client/v3/user/${login.userId}/account_data/${IntegrationManager.INTEGRATION_PROVISIONING}").build())
                .execute().body!!.string()
        assertEquals("""{"enabled":false}""", stored)
        // Stores the server's content in the local account-data table, as a sync would, before
        // asking the manager again.
        database.userAccountDataQueries.upsert(IntegrationManager.INTEGRATION_PROVISIONING, stored)
        assertFalse(manager.isIntegrationEnabled())
    }
}
