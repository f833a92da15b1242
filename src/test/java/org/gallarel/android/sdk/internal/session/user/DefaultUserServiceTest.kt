package org.gallarel.android.sdk.internal.session.user

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Users read from the session's store, and from the homeserver's profiles when the store has none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultUserServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aUserNotStoredIsResolvedFromTheServerProfile() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val bob = StandInLogin.login(server, "bob")
        bob.retrofit.create(ProfileAPI::class.java).setProfileField(bob.userId, "displayname", mapOf("displayname" to "Bobby"))
        val alice = StandInLogin.login(server, "alice")
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        stores.database.userQueries.upsert("@carol:localhost", "Carol", "mxc://localhost/c")
        stores.database.ignoredUserQueries.insert("@dave:localhost")
        val service = AndroidUserService(DefaultUserService(UserDataSource(stores.database, Dispatchers.IO, stores),
                DefaultGetProfileInfoTask(alice.retrofit.create(ProfileAPI::class.java), null)), UserDataSource(stores.database, Dispatchers.IO, stores))

        assertNull(service.getUser(bob.userId))
        assertEquals("Bobby", service.resolveUser(bob.userId).displayName)
        assertEquals(User("@carol:localhost", "Carol", "mxc://localhost/c"), service.resolveUser("@carol:localhost"))
        assertEquals(listOf("@dave:localhost"), service.getIgnoredUserIds())
    }
}
