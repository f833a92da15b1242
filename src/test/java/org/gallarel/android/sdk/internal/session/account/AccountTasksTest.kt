package org.gallarel.android.sdk.internal.session.account

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Password change and deactivation against the stand-in server, each proven with the password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountTasksTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private suspend fun loginFails(password: String) = try {
        StandInLogin.login(server, "alice", password)
        false
    } catch (e: Exception) {
        true
    }

    @Test
    fun thePasswordChangesOnlyWithTheCurrentOne() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val task = DefaultChangePasswordTask(login.retrofit.create(AccountAPI::class.java), null)
        try {
            task.execute(login.userId, "wrong", "new-secret")
            fail("A wrong current password must not change it")
        } catch (failure: Failure) {
            assertEquals(false, loginFails("secret"))
        }

        task.execute(login.userId, "secret", "new-secret", logoutAllDevices = false)
        assertEquals(true, loginFails("secret"))
        assertEquals(false, loginFails("new-secret"))
    }

    @Test
    fun anOpenIdTokenNamesTheServer() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val token = DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null).execute()
        assertEquals("localhost", token.matrixServerName)
        assertEquals(3600, token.expiresIn)
    }

    @Test
    fun aDeactivatedAccountCannotSignIn() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        DefaultDeactivateAccountTask(login.retrofit.create(AccountAPI::class.java), null).execute(login.userId, "secret", eraseAllData = true)
        assertEquals(true, loginFails("secret"))
    }
}
