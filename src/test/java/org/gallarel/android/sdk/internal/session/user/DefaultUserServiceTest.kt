/*
 * Builds an AndroidUserService over a session database in a temporary folder and a login on a
 * local StandInServer. It checks three things: reading users from the store or from the server
 * profile, searching the user directory with excluded IDs, and ignoring then un-ignoring users.
 * The service helper wires every task to the same SessionStores and to the logged-in user's
 * Retrofit, so store reads and server calls work on shared state. Its fetch task records into
 * refetched the user IDs it is asked to refetch, which lets the test see that an un-ignored user's
 * content is recovered.
 */
package org.gallarel.android.sdk.internal.session.user

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Users read from the session's store, the homeserver's profiles and directory, and ignored through the account data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultUserServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0)
    /**
     * Filled by the fetch task built in service; it is a blocking queue so the test can wait for
     * the recovery, which runs on the TaskExecutor.
     */
    private val refetched = LinkedBlockingQueue<Set<String>>()

    @After
    fun tearDown() = server.stop()

    private fun service(login: StandInLogin, stores: SessionStores): AndroidUserService {
        val io = Dispatchers.IO
        // All five dispatcher slots get the IO dispatcher, so every task here runs on the same
        // pool.
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val me = login.userId
        val updater = testRoomSummaryUpdater(stores.database, stores, me)
        val pending = PendingUnIgnoreStore()
        val searchApi = login.retrofit.create(SearchUserAPI::class.java)
        val userDataSource = UserDataSource(stores.database, io, stores)
        // Records each set of user IDs that UnIgnoredContentRecoverer asks to refetch, for the
        // second test to poll.
        val fetch = object : Task<Set<String>, Unit> {
            override suspend fun execute(params: Set<String>) = refetched.put(params)
        }
        // The ignore update task and the recoverer share one PendingUnIgnoreStore, so the IDs it
        // holds after an un-ignore are visible to the recoverer.
        return AndroidUserService(DefaultUserService(userDataSource, DefaultSearchUserTask(searchApi, null),
                DefaultUpdateIgnoredUserIdsTask(login.retrofit.create(AccountDataAPI::class.java), stores, me, null, IgnoredUsersUpdater(),
                        IgnoredUsersApplier(me, updater, ReactionSummaryRefresher(me), threadMessagesOff), pending, stores.database, io),
                DefaultReportUserTask(searchApi, null), DefaultGetProfileInfoTask(io, stores.database, stores, null, login.retrofit.create(ProfileAPI::class.java)),
                UnIgnoredContentRecoverer(me, pending, TaskExecutor(dispatchers), Lazy { fetch })), userDataSource)
    }

    /**
     * A new database file in this test's own temporary folder, created with the full session
     * schema.
     */
    private fun stores() = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
            File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())

    @Test
    fun aUserNotStoredIsResolvedFromTheServerProfile() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val bob = StandInLogin.login(server, "bob")
        bob.retrofit.create(ProfileAPI::class.java).setProfileField(bob.userId, "displayname", mapOf("displayname" to "Bobby"))
        val stores = stores()
        stores.database.userQueries.upsert("@carol:localhost", "Carol", "mxc://localhost/c")
        stores.database.ignoredUserQueries.insert("@dave:localhost")
        val service = service(StandInLogin.login(server, "alice"), stores)

        // Bob is not in the store, so getUser gives null, while resolveUser reaches the server and
        // gets the display name set above.
        assertNull(service.getUser(bob.userId))
        assertEquals("Bobby", service.resolveUser(bob.userId).displayName)
        // Carol has no account on the server, so her name and avatar can only come from the row
        // upserted into the store.
        assertEquals(User("@carol:localhost", "Carol", "mxc://localhost/c"), service.resolveUser("@carol:localhost"))
        assertEquals(listOf("@dave:localhost"), service.getIgnoredUserIds())
    }

    @Test
    fun usersAreFoundInTheDirectoryIgnoredAndUnIgnored() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        server.createUser("bobcat", "secret")
        val alice = StandInLogin.login(server, "alice")
        val service = service(alice, stores())

        // Bobcat is passed as excluded, so only @bob:localhost is expected back from the directory
        // search.
        assertEquals(listOf("@bob:localhost"), service.searchUsersDirectory("bob", 10, setOf("@bobcat:localhost")).map { it.userId })

        service.ignoreUserIds(listOf("@bob:localhost", "@bobcat:localhost"))
        service.unIgnoreUserIds(listOf("@bobcat:localhost"))
        // Ignoring both users and then un-ignoring bobcat leaves only bob, both in the local list
        // and in the m.ignored_user_list account data fetched next.
        assertEquals(listOf("@bob:localhost"), service.getIgnoredUserIds())
        val stored = alice.http.newCall(Request.Builder()
                .url("http://127.0.0.1:${server.port()}/_matrix/client/v3/user/${alice.userId}/account_data/m.ignored_user_list").build())
                .execute().use { it.body!!.string() }
        // The stored JSON is the assertion message, so a failure shows what the server holds;
        // bobcat is checked without its @ prefix, so no form of that ID may appear.
        assertTrue(stored, "@bob:localhost" in stored && "bobcat" !in stored)
        // The un-ignored user's past messages are fetched again.
        assertEquals(setOf("@bobcat:localhost"), refetched.poll(5, TimeUnit.SECONDS))
    }
}
