/*
 * Runs DefaultAccountService against a StandInServer. It checks that changePassword needs the
 * current password, that an OpenID token names the server, and that deactivation goes through
 * user-interactive auth before removing the account and its session files. accountService wires
 * the change-password and deactivate tasks the way the session graph does, with no-op cache and
 * identity tasks and a CleanupSession over a given files folder. Success is judged from outside by
 * loginFails, that is, by whether the old or new password still signs alice in.
 */
package org.gallarel.android.sdk.internal.session.account

import androidx.work.Configuration
import androidx.work.WorkManager
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils
import org.gallarel.android.sdk.api.util.RoomOpenTrace
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.RealmKeysUtils
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.KeyStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Password change and deactivation through the account service, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountTasksTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A new server for each test instance, stopped after each test; every test first creates alice
     * with the password secret.
     */
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    /**
     * Returns true when StandInLogin.login throws for any reason, so both a wrong password and a
     * deactivated account count as a failed login.
     */
    private suspend fun loginFails(password: String) = try {
        StandInLogin.login(server, "alice", password)
        false
    } catch (e: Exception) {
        true
    }

    /** The service as the session graph builds it, its session files in [files]. */
    private fun accountService(login: StandInLogin, files: File): DefaultAccountService {
        val context = RuntimeEnvironment.getApplication()
        // The sign-in parameters live in auth.db under the temporary folder; both the error
        // handler and the cleanup use them.
        val authDatabase = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
        val store = SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), authDatabase, Dispatchers.IO)
        // initialize throws if WorkManager is already set up in the process; runCatching lets each
        // test call it anyway.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        val keys = RealmKeysUtils(SharedPreferencesKeyValueStoreFactory(context),
                KeystoreSecureStorage(SecretStoringUtils(context, KeyStore.getInstance(KeyStore.getDefaultType()), RoomOpenTrace())))
        // A ClearCacheTask that does nothing, passed twice to CleanupSession.
        val noData = object : ClearCacheTask {
            override suspend fun execute(params: Unit) = Unit
        }
        // SessionManager's graph lambda throws if it is called; files is the folder that the
        // deactivation test expects to be gone afterwards.
        val cleanup = CleanupSession(WorkManagerTaskScheduler(WorkManager.getInstance(context), Unit), "session",
                SessionManager({ error("no graph") }, { store }), store, noData, noData, files, folder.newFolder("cache"), keys, "md5")
        // Deactivation gets an identity-disconnect task that does nothing and returns at once.
        val noIdentityServer = object : IdentityDisconnectTask {
            override suspend fun execute(params: Unit) = Unit
        }
        val io = Dispatchers.IO
        val errors = GlobalErrorHandler(TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)), store, "test")
        val api = login.retrofit.create(AccountAPI::class.java)
        // Both tasks use one AccountAPI built on the authenticated Retrofit, and the same
        // GlobalErrorHandler.
        return DefaultAccountService(DefaultChangePasswordTask(api, errors, login.userId), DefaultDeactivateAccountTask(api, noIdentityServer, errors, cleanup))
    }

    @Test
    fun thePasswordChangesOnlyWithTheCurrentOne() = runBlocking {
        server.createUser("alice", "secret")
        val service = accountService(StandInLogin.login(server, "alice"), folder.newFolder("files"))
        try {
            // A wrong current password must fail with a Failure; the catch then checks that secret
            // still signs in.
            service.changePassword("wrong", "new-secret")
            fail("A wrong current password must not change it")
        } catch (failure: Failure) {
            assertEquals(false, loginFails("secret"))
        }

        // This time the change uses the right current password with logoutAllDevices false;
        // afterwards secret is refused and new-secret is accepted.
        service.changePassword("secret", "new-secret", logoutAllDevices = false)
        assertEquals(true, loginFails("secret"))
        assertEquals(false, loginFails("new-secret"))
    }

    @Test
    fun anOpenIdTokenNamesTheServer() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        // execute takes no arguments here; the token's server name and lifetime are the values the
        // server reports for alice.
        val token = DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null).execute()
        assertEquals("localhost", token.matrixServerName)
        assertEquals(3600, token.expiresIn)
    }

    @Test
    fun deactivationAsksForThePasswordThenRemovesTheSession() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val files = folder.newFolder("files")
        val service = accountService(login, files)
        // Without anyone to answer the server's stages nothing happens.
        try {
            // With no interceptor the password stage cannot be answered, so the call throws
            // RegistrationFlowError and alice can still sign in.
            service.deactivateAccount(eraseAllData = true, userInteractiveAuthInterceptor = null)
            fail("The password stage is not answered")
        } catch (failure: Failure.RegistrationFlowError) {
            assertEquals(false, loginFails("secret"))
        }

        val stages = mutableListOf<String?>()
        service.deactivateAccount(eraseAllData = true, userInteractiveAuthInterceptor = object : UserInteractiveAuthInterceptor {
            // Records the session id of each stage that is asked for, and answers it with alice's
            // password by resuming the continuation.
            override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) {
                stages += flowResponse.session
                promise.resume(UserPasswordAuth(password = "secret", user = login.userId))
            }
        })
        // Exactly one stage was asked for; alice can no longer sign in, and the files folder has
        // been removed.
        assertEquals(1, stages.size)
        assertEquals(true, loginFails("secret"))
        assertFalse(files.exists())
    }
}
