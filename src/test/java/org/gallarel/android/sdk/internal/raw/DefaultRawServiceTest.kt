/*
 * Checks that DefaultRawService keeps each fetched URL's body in the global database and answers
 * from that copy once the server is stopped. It also checks that only URLs fetched earlier have a
 * copy, and that clearCache drops the copies so a later fetch fails with IOException.
 */
package org.gallarel.android.sdk.internal.raw

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.`GlobalSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException

/** The raw service answers from its cache once the server can't be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultRawServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unreachableServerFallsBackToTheCache() = runBlocking {
        val database = GlobalSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`GlobalSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "global.db")))
        val rawService = DefaultRawService(OkHttpClient(), database, Dispatchers.IO)
        // The base URL takes whatever port() reports after start(0), so the test depends on no
        // fixed port.
        val server = StandInServer().start(0)
        val base = "http://127.0.0.1:${server.port()}"

        val fetched = rawService.getUrl("$base/.well-known/matrix/client")
        assertTrue(fetched, fetched.contains("base_url"))
        // From here on, every getUrl has to be answered from the cache, because the server behind
        // the base URL has been stopped.
        server.stop()

        assertEquals(fetched, rawService.getUrl("$base/.well-known/matrix/client"))
        try {
            rawService.getUrl("$base/.well-known/matrix/server")
            // AssertionError is not an IOException, so if the call returns, this error escapes the
            // catch below and fails the test.
            throw AssertionError("A document never fetched has no cached copy")
        } catch (expected: IOException) {
        }
        rawService.clearCache()
        try {
            rawService.getUrl("$base/.well-known/matrix/client")
            throw AssertionError("The cache was cleared")
        } catch (expected: IOException) {
        }
    }
}
