package org.gallarel.android.sdk.internal.session.media

import com.sun.net.httpserver.HttpServer
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.media.CacheStrategy
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress

/** Link previews from the stand-in server's /preview_url, kept in the session database until the cache is cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultMediaServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    /**
     * Read each time the page is served, so changing it mid-test changes what a fresh fetch
     * returns.
     */
    private var title = "Lunch"
    private val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val html = "<html><head><meta property=\"og:title\" content=\"$title\"><meta property=\"og:site_name\" content=\"Menu\"></head></html>"
            exchange.responseHeaders.add("Content-Type", "text/html")
            // The header length is the byte count of the encoded body, not its character count, so
            // it matches exactly what is written.
            exchange.sendResponseHeaders(200, html.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(html.toByteArray()) }
        }
        start()
    }

    @After
    fun tearDown() {
        page.stop(0)
        server.stop()
    }

    @Test
    fun aPreviewIsCachedUntilClearedAndNoCacheAsksAgain() = runBlocking {
        val retrofit = StandInLogin.login(server, "alice").retrofit
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val io = Dispatchers.IO
        val api = MediaAPIProvider(DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores), retrofit.create(AuthenticatedMediaAPI::class.java),
                retrofit.create(UnauthenticatedMediaAPI::class.java))
        val service = DefaultMediaService(DefaultClearPreviewUrlCacheTask(database, io, stores), DefaultGetPreviewUrlTask(api, null, database, io, stores),
                DefaultGetRawPreviewUrlTask(api, null), UrlsExtractor())
        // single() throws unless extractUrls finds exactly one URL in the text.
        val url = service.extractUrls("see http://127.0.0.1:${page.address.port}/menu.").single()
        // A lifetime of 60_000 is long enough that no cached entry expires between the calls
        // below.
        val ttl = CacheStrategy.TtlCache(60_000, strict = false)

        val first = service.getPreviewUrl(url, null, ttl)
        assertEquals("Lunch" to "Menu", first.title to first.siteName)
        // From here on a fresh fetch of the page would give Dinner, so any Lunch result has to
        // come from the stored preview.
        title = "Dinner"
        assertEquals("Lunch", service.getPreviewUrl(url, null, ttl).title)
        // NoCache ignores the stored Lunch preview and returns the page's current title.
        assertEquals("Dinner", service.getPreviewUrl(url, null, CacheStrategy.NoCache).title)
        service.clearCache()
        // After clearing there is nothing stored for the TTL request to use, so it returns the
        // page's current title.
        assertEquals("Dinner", service.getPreviewUrl(url, null, ttl).title)
    }
}
