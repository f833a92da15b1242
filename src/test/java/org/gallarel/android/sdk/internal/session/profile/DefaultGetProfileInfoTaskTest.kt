package org.gallarel.android.sdk.internal.session.profile

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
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
class DefaultGetProfileInfoTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun fetchedProfileKeepsTheDisplayNameInTheSessionDatabase() = runBlocking {
        val server = StandInServer().start(0)
        try {
            server.createUser("alice", "secret")
            val login = StandInLogin.login(server, "alice")
            val api = login.retrofit.create(ProfileAPI::class.java)
            // The name is written to the server only; the local database does not exist yet at
            // this point.
            api.setProfileField(login.userId, "displayname", mapOf("displayname" to "Alice A."))
            val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
            val stores = SessionStores(database, RoomSummaryPreviewInvalidation())

            // The task is run for the user's own id, with null in place of the global error
            // handler.
            DefaultGetProfileInfoTask(Dispatchers.IO, database, stores, null, api).execute(login.userId)

            // Reads the local user store, not the server, so this passes only if the task saved
            // the fetched profile there.
            assertEquals("Alice A.", stores.user.getUser(login.userId)!!.displayName)
        } finally {
            server.stop()
        }
    }
}
