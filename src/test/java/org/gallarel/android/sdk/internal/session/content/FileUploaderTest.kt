/*
 * Runs the upload path end to end against a StandInServer started on a free port. setUp logs alice
 * in with a password, builds an OkHttpClient whose interceptor attaches her access token, and
 * wires a file-backed session database, the capabilities service, a content URL resolver and the
 * FileUploader over that one client. Each test refreshes the capabilities first, so the uploader
 * and resolver act on what the server reports. One test checks that uploaded bytes come back
 * identical through the resolved download URL. The other checks that a body one byte over the
 * reported limit is refused with a server error.
 */
package org.gallarel.android.sdk.internal.session.content

import android.net.Uri
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.AccessTokenInterceptor
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Media uploaded through FileUploader, against the stand-in server's capabilities and media endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileUploaderTest {
    /**
     * Each test gets a fresh directory, so the session database file s.db never holds rows from an
     * earlier test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private lateinit var http: OkHttpClient
    private lateinit var capabilities: DefaultHomeServerCapabilitiesService
    private lateinit var urlResolver: DefaultContentUrlResolver
    private lateinit var uploader: FileUploader

    @Before
    fun setUp() = runBlocking {
        // Port 0 lets the server pick a free port, so baseUrl can only be built from port() after
        // start returns.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
        val factory = RetrofitFactory(MoshiProvider.providesMoshi())
        // The login goes through a plain OkHttpClient because no token exists yet; the provider
        // below then hands the returned access token to the interceptor.
        val credentials = factory.create(OkHttpClient(), baseUrl).create(AuthAPI::class.java).login(mapOf(
                "type" to "m.login.password", "identifier" to mapOf("type" to "m.id.user", "user" to "alice"), "password" to "secret"))
        http = OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(object : AccessTokenProvider {
            override fun getToken(): String? = credentials.accessToken
        })).build()
        // Retrofit and the uploader are both built on this token-bearing client, so API calls and
        // uploads made through them carry alice's token.
        val retrofit = factory.create(http, baseUrl)
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // This single flag object goes to both the capabilities service and the URL resolver, so
        // what a capabilities refresh records can decide which URL form the resolver builds.
        val authenticatedMedia = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        capabilities = testCapabilities(retrofit, http, "@alice:localhost", HomeServerConnectionConfig(Uri.parse(baseUrl)), database, stores, authenticatedMedia)
        urlResolver = DefaultContentUrlResolver(HomeServerConnectionConfig(Uri.parse(baseUrl)), DisabledContentScannerService(), authenticatedMedia)
        val context = RuntimeEnvironment.getApplication()
        val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
        val files = AndroidTemporaryFileCreator(context)
        val settings = threadMessagesOff
        uploader = FileUploader(http, null, capabilities, AndroidContentUriResolver(context, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), settings, urlResolver, MoshiProvider.providesMoshi())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun uploadedBytesDownloadUnchangedFromTheAuthenticatedMediaUrl() = runBlocking {
        // The database is new, so the capabilities must be fetched before they are read here or
        // used by the uploader and resolver.
        capabilities.refreshHomeServerCapabilities()
        assertTrue(capabilities.getHomeServerCapabilities().canUseAuthenticatedMedia)
        // Each byte is index times 31, truncated to a byte; index 9 gives 279, which is stored as
        // 23. A reordered or cut body would therefore fail the array comparison.
        val bytes = ByteArray(70_000) { (it * 31).toByte() }

        // Only the returned content URI is kept, and the download below reaches the bytes solely
        // through it.
        val mxc = uploader.uploadByteArray(bytes, "data.bin", "application/octet-stream").contentUri

        // The !! turns a null resolution into an immediate test failure.
        val url = urlResolver.resolveFullSize(mxc)!!
        assertTrue(url, url.contains("/_matrix/client/v1/media/download/"))
        // The download reuses the token-bearing client because the URL asked for is the
        // authenticated v1 path; use closes the response once the bytes are read.
        val downloaded = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, downloaded)
    }

    @Test
    fun aFileOverTheServersLimitFailsBeforeUploading() = runBlocking {
        capabilities.refreshHomeServerCapabilities()
        // The limit is read from the server's reported capabilities rather than a constant, so the
        // test follows whatever value the server reports.
        val limit = capabilities.getHomeServerCapabilities().maxUploadFileSize
        try {
            // The array is one byte over the limit: a 50 MiB limit, 52,428,800 bytes, gives
            // 52,428,801. File name and MIME type are both passed as null.
            uploader.uploadByteArray(ByteArray(limit.toInt() + 1), null, null)
            fail("An upload over the limit must fail")
        } catch (failure: Failure.ServerError) {
            assertEquals(413, failure.httpCode)
            assertEquals("M_TOO_LARGE", failure.error.code)
        }
    }
}
