/*
 * Builds account data tasks through the generated DefaultDeleteUserAccountDataTask_Factory, where
 * the class ID passed in picks the task: 1 gives the update task and 0 the delete task. The test
 * writes an im.example.note entry and checks that the server answers 200 for it. It then deletes
 * the entry and checks for a 404.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account data set and then removed on the server, as the graph's account data task factory builds the tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultDeleteUserAccountDataTaskTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun deletedAccountDataIsGoneFromTheServer() = runBlocking {
        server.createUser("alice", "secret")
        val alice = StandInLogin.login(server, "alice")
        val api = alice.retrofit.create(AccountDataAPI::class.java)
        // The factory takes its dependencies as lambdas, and the class ID decides which of the two
        // task types get returns, which the casts below rely on.
        fun task(classId: Int) = DefaultDeleteUserAccountDataTask_Factory({ api }, { alice.userId }, { null }, classId).get()
        // Status code of a direct GET of the note's account data, read apart from the tasks under
        // test.
        fun status() = alice.http.newCall(Request.Builder()
                .url("http://127.0.0.1:${server.port()}/_matrix/client/v3/user/${alice.userId}/account_data/im.example.note").build())
                .execute().use { it.code }

        (task(1) as DefaultUpdateUserAccountDataTask).execute(DefaultUpdateUserAccountDataTask.Params("im.example.note", mapOf("text" to "hi")))
        assertEquals(200, status())
        (task(0) as DefaultDeleteUserAccountDataTask).execute(DefaultDeleteUserAccountDataTask.Params("im.example.note"))
        assertEquals(404, status())
    }
}
