/*
 * Signs a freshly logged-in session out against the test server and checks both sides. On the
 * server, the old access token is now refused. Locally, the stored session params are gone, the
 * session's files folder is deleted and the cache clear ran. The cleanup is built from real stores
 * and a counting clear task that is passed in twice, so each sign-out adds two to the count. A
 * second sign-out, made with the token the server already refused, must still run the full local
 * cleanup.
 */
package org.gallarel.android.sdk.internal.session.signout

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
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
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.security.KeyStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSignOutServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun signOutInvalidatesTheTokenAndRemovesTheSession() = runBlocking {
        // Started inside the test and stopped in finally, so a failed assertion does not leave the
        // server running.
        val server = StandInServer().start(0)
        try {
            server.createUser("alice", "secret")
            // Gives Alice's credentials and a Retrofit instance that sends her access token.
            val login = StandInLogin.login(server, "alice")
            val context = RuntimeEnvironment.getApplication()
            val authDatabase = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
            val store = SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), authDatabase, Dispatchers.IO)
            val params = SessionParams(login.credentials, HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/")), true, LoginType.PASSWORD)
            // The params are saved first, so the later assertNull shows that sign-out removed
            // them.
            store.save(params)
            // newFolder creates the directory; its absence afterwards shows that cleanup deleted
            // it.
            val sessionFiles = folder.newFolder("files")
            var databasesCleared = 0
            // Counts calls instead of clearing anything; it fills both clear-task slots of
            // CleanupSession.
            val clearTask = object : ClearCacheTask {
                override suspend fun execute(params: Unit) { databasesCleared++ }
            }
            // initialize throws when WorkManager is already set up in this process, so that
            // failure is ignored; getInstance below needs it set up.
            runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
            val keys = RealmKeysUtils(SharedPreferencesKeyValueStoreFactory(context),
                    KeystoreSecureStorage(SecretStoringUtils(context, KeyStore.getInstance(KeyStore.getDefaultType()), RoomOpenTrace())))
            // The session manager's graph lambda throws if used, while its params lambda hands
            // back the same store that sign-out clears.
            val cleanup = CleanupSession(WorkManagerTaskScheduler(WorkManager.getInstance(context), Unit), params.credentials.sessionId(),
                    SessionManager({ error("no graph") }, { store }), store, clearTask, clearTask, sessionFiles, folder.newFolder("cache"), keys, "md5")
            val api = login.retrofit.create(SignOutAPI::class.java)
            // No identity server is bound, so disconnecting does nothing.
            val noIdentityServer = object : IdentityDisconnectTask {
                override suspend fun execute(params: Unit) = Unit
            }
            // Sign-out and sign-in-again share one API and the same store and params.
            val service = DefaultSignOutService(SignOutTask(api, cleanup, null, noIdentityServer), DefaultSignInAgainTask(api, store, params, null), store)

            // signOutFromHomeserver = true sends the logout to the server, which the refused token
            // below confirms.
            service.signOut(signOutFromHomeserver = true)

            assertNull(store.get(params.credentials.sessionId()))
            assertFalse(sessionFiles.exists())
            assertEquals(2, databasesCleared)
            // Alice's old token is sent again; the cast fails the test if the call succeeded or
            // failed some other way.
            val refused = runCatching { executeRequest(null) { api.signOut() } }.exceptionOrNull() as Failure.ServerError
            // M_UNKNOWN_TOKEN is the Matrix error code for an access token the server no longer
            // knows.
            assertEquals(MatrixError.M_UNKNOWN_TOKEN, refused.error.code)
            // Signing out again with the refused token still cleans up.
            service.signOut(signOutFromHomeserver = true)
            // Two more clears, two per sign-out.
            assertEquals(4, databasesCleared)
        } finally {
            server.stop()
        }
    }
}
