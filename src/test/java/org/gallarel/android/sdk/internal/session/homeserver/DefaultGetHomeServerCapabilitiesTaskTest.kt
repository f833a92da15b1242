/*
 * Runs DefaultGetHomeServerCapabilitiesTask against a StandInServer and reads what it wrote back
 * through HomeServerCapabilitiesDataSource over the same database. The task gets Retrofit APIs for
 * capabilities, both media versions, well-known and auth metadata. Its clock is fixed at 1,000 ms,
 * so every freshness check compares against one unchanging time. The test checks the stored values
 * after a first fetch, and that the authenticated-media flag is readable by a new instance over
 * the same store. It also checks that a second non-forced run with the server stopped leaves the
 * stored copy as it was.
 */
package org.gallarel.android.sdk.internal.session.homeserver

import android.net.Uri
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.util.time.Clock
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask
import org.junit.Assert.assertEquals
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
class DefaultGetHomeServerCapabilitiesTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun storesWhatTheServerAnswersAndKeepsAFreshCopy() = runBlocking {
        val server = StandInServer().start(0)
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val login = StandInLogin.login(server.apply { createUser("alice", "secret") }, "alice")
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val authenticatedMedia = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        val task = DefaultGetHomeServerCapabilitiesTask(login.retrofit.create(CapabilitiesAPI::class.java),
                login.retrofit.create(UnauthenticatedMediaAPI::class.java), login.retrofit.create(AuthenticatedMediaAPI::class.java),
                database, Dispatchers.IO, stores, null, DefaultGetWellknownTask({ login.http }, RetrofitFactory(MoshiProvider.providesMoshi())),
                object : Clock { override fun epochMillis() = 1_000L }, HomeServerConnectionConfig(Uri.parse(baseUrl)), login.userId,
                login.retrofit.create(AuthMetadataAPI::class.java), authenticatedMedia)
        val dataSource = HomeServerCapabilitiesDataSource(database, Dispatchers.IO, stores)
        // A new database holds no capabilities before the first run.
        assertNull(dataSource.getHomeServerCapabilities())

        // forceRefresh is false, but with no stored copy this run still asks the server.
        task.execute(DefaultGetHomeServerCapabilitiesTask.Params(forceRefresh = false))

        val capabilities = dataSource.getHomeServerCapabilities()!!
        // 50 MiB is 52,428,800 bytes.
        assertEquals(50L * 1024 * 1024, capabilities.maxUploadFileSize)
        // Both the stored field and the shared authenticated-media object must report true after
        // the fetch.
        assertTrue(capabilities.canUseAuthenticatedMedia && authenticatedMedia())
        // A session opened again knows it from the stored capabilities, before it asks the server.
        assertTrue(DefaultIsAuthenticatedMediaSupported(database, Dispatchers.IO, stores)())
        assertTrue(capabilities.canLoginWithQrCode && capabilities.canUseSimplifiedSlidingSync && capabilities.canUseThreading)
        // The stored identity server URL equals baseUrl with its trailing slash trimmed.
        assertEquals(baseUrl.trimEnd('/'), capabilities.defaultIdentityServerUrl)

        // A copy younger than the refresh delay is kept without asking the server.
        server.stop()
        // With the server stopped, a request would fail, so an unchanged stored value shows this
        // run did not replace the copy.
        task.execute(DefaultGetHomeServerCapabilitiesTask.Params(forceRefresh = false))
        assertEquals(capabilities, dataSource.getHomeServerCapabilities())
    }
}
