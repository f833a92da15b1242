/*
 * Checks that DefaultUpdateBreadcrumbsTask, given opened room IDs one at a time, keeps a
 * recent-rooms list with the latest room first and no repeats. The list is checked in two places:
 * in the session database's breadcrumbs row, written through DefaultSaveBreadcrumbsTask, and on
 * the server as im.vector.setting.breadcrumbs account data, written through
 * DefaultUpdateUserAccountDataTask.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import im.vector.stubs.StandInServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.internal.database.model.BreadcrumbsEntity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultUpdateBreadcrumbsTaskTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun anOpenedRoomGoesFirstAndOnlyOnceOnTheDeviceAndTheServer() = runBlocking {
        val login = StandInLogin.login(server, "alice")
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // The update task wraps the save task and the account data task, so each execute writes
        // both copies.
        val task = DefaultUpdateBreadcrumbsTask(DefaultSaveBreadcrumbsTask(stores.database, Dispatchers.IO, stores),
                DefaultUpdateUserAccountDataTask(login.retrofit.create(AccountDataAPI::class.java), login.userId, null), stores)

        // Rooms a, b, then a again: a moves back to the front and its older entry is dropped,
        // which gives a then b.
        listOf("!a:localhost", "!b:localhost", "!a:localhost").forEach { task.execute(it) }

        // The local list is stored as one comma-separated string in the single breadcrumbs row.
        assertEquals("!a:localhost,!b:localhost",
                (stores.database.breadcrumbsQueries.selectFirst().executeAsOne() as BreadcrumbsEntity).recent_room_ids)
        val url = "http://127.0.0.1:${server.port()}/_matrix/client/v3/user/${login.userId}/account_data/im.vector.setting.breadcrumbs"
        val onServer = login.http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // Spaces are stripped so the comparison does not depend on how the server formats its
        // JSON.
        assertEquals("{\"recent_rooms\":[\"!a:localhost\",\"!b:localhost\"]}", onServer.replace(" ", ""))
    }
}
