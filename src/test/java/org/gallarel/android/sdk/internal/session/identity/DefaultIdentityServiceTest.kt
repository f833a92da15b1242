package org.gallarel.android.sdk.internal.session.identity

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.`IdentitySqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Choosing an identity server through the service, against the stand-in, which serves one beside the homeserver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultIdentityServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewIdentityServerIsStoredWithAnAccountOpenedThere() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val store = SqlIdentityStore(IdentitySqlDatabaseImpl(FrameworkSqlDriverFactory.create(`IdentitySqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "identity.db"))))
        val service = DefaultIdentityService(store, DefaultEnsureIdentityTokenTask(store, DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null),
                RetrofitFactory(MoshiProvider.providesMoshi()), Lazy { OkHttpClient() }))

        val first = service.setNewIdentityServer("http://127.0.0.1:${server.port()}/")
        assertEquals(first, service.getCurrentIdentityServerUrl())
        val firstToken = store.getIdentityData()!!.token
        assertNotNull(firstToken)

        val second = service.setNewIdentityServer("http://localhost:${server.port()}/")
        assertEquals(second, service.getCurrentIdentityServerUrl())
        assertNotEquals(firstToken, store.getIdentityData()!!.token)
    }
}
