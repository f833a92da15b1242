/*
 * Checks DefaultHomeServerUrlsService against a session params store on a file database and a
 * HomeServerFallbackTracker built from the same params. The session starts on a.example with
 * b.example as a mirror, and a.example is marked down so b.example is the one in use.
 * setHomeServerUrls must save the new list into the stored params and hand it to the tracker. The
 * tracker keeps its active URL while that URL is still in the list and falls to a listed one
 * otherwise.
 */
package org.gallarel.android.sdk.internal.session.homeserver

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.network.HomeServerMirrorProbe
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
class DefaultHomeServerUrlsServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun newUrlsAreStoredAndTheActiveOneStaysWhileItIsAmongThem() = runBlocking {
        val store = SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), AuthSqlDatabaseImpl(
                FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db"))), Dispatchers.IO)
        val credentials = Credentials("@a:localhost", "t", null, null, "D")
        val params = SessionParams(credentials, HomeServerConnectionConfig(Uri.parse("https://a.example/"),
                homeServerMirrorUris = listOf("https://b.example/")), true, LoginType.PASSWORD)
        // The params are saved first so that store.get under the session id finds the entry the
        // service rewrites.
        store.save(params)
        val tracker = HomeServerFallbackTracker(params)
        val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
        val service = DefaultHomeServerUrlsService(credentials.sessionId(), store, tracker, HomeServerMirrorProbe({ OkHttpClient() }, tracker, dispatchers))
        // Marking a.example down moves the tracker to b.example before the new URLs arrive.
        tracker.markDown("https://a.example/")

        // The first URL becomes the stored base and the rest become the mirrors; c then b gives
        // base c and mirrors [b].
        service.setHomeServerUrls(listOf("https://c.example/", "https://b.example/"))
        val stored = store.get(credentials.sessionId())!!.homeServerConnectionConfig
        assertEquals("https://c.example/", stored.homeServerUriBase)
        assertEquals(listOf("https://b.example/"), stored.homeServerMirrorUris)
        assertEquals(listOf("https://c.example/", "https://b.example/"), tracker.candidates)
        // b.example is still a candidate, so the active URL is not reset to c.example, the new
        // first entry.
        assertEquals("https://b.example/", tracker.active)

        // b.example is no longer listed, so the active URL falls to the only candidate, c.example.
        service.setHomeServerUrls(listOf("https://c.example/"))
        assertEquals("https://c.example/", tracker.active)
    }
}
