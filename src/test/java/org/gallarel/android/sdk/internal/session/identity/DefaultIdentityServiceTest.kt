/*
 * Tests DefaultIdentityService for alice's session against a StandInServer that also answers as an
 * identity server at the same base URL. aliceService logs her in and wires the service with tasks
 * and APIs over her homeserver Retrofit client, plus an identity store on a file database. One of
 * the clients it receives adds tokens read from that store. The tests cover choosing a server and
 * obtaining a token there, a disconnect that survives a session restart, a hashed lookup that
 * needs consent and copes with an outdated pepper, and a bind, lookup and unbind cycle.
 */
package org.gallarel.android.sdk.internal.session.identity

import android.net.Uri
import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.identity.FoundThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.addAccessTokenInterceptor
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.`IdentitySqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/** Choosing an identity server through the service and looking up addresses there, against the stand-in, which serves one beside the homeserver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultIdentityServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The server starts when the test instance is built; JUnit builds a new instance for each
     * test, so each test gets its own server and tearDown stops it.
     */
    private val server = StandInServer().start(0)
    private val baseUrl = "http://127.0.0.1:${server.port()}/"

    @After
    fun tearDown() = server.stop()

    /** The identity service of alice's session, with its collaborators as the session graph builds them. */
    private suspend fun aliceService(store: SqlIdentityStore): DefaultIdentityService {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val retrofitFactory = RetrofitFactory(MoshiProvider.providesMoshi())
        val openId = DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null)
        val apis = IdentityApiProvider()
        // The token provider reads from the same store the service writes, so a token saved by
        // setNewIdentityServer is the one the bind task and the intercepting client send.
        val tokens = IdentityAccessTokenProvider(store)
        val profileAPI = login.retrofit.create(ProfileAPI::class.java)
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val io = Dispatchers.IO
        // The homeserver and the identity server are both given the same base URL.
        val params = SessionParams(login.credentials, HomeServerConnectionConfig(Uri.parse(baseUrl), identityServerUri = Uri.parse(baseUrl)), true, LoginType.PASSWORD)
        // The two Lazy values that call error are never resolved by these tests; resolving either
        // would fail with the message not asked.
        return DefaultIdentityService(store, DefaultEnsureIdentityTokenTask(store, openId, retrofitFactory, Lazy { OkHttpClient() }, Lazy { error("not asked") }), openId,
                DefaultIdentityBulkLookupTask(apis, store, login.userId), DefaultIdentityDisconnectTask(apis, tokens),
                DefaultIdentityRequestTokenForBindingTask(apis, store, login.userId), Lazy { OkHttpClient() },
                Lazy { OkHttpClient.Builder().addAccessTokenInterceptor(tokens).build() }, retrofitFactory, MatrixCoroutineDispatchers(io, io, io, io, io),
                DefaultUpdateUserAccountDataTask(login.retrofit.create(AccountDataAPI::class.java), login.userId, null),
                DefaultBindThreePidsTask(profileAPI, store, tokens, null), DefaultIdentitySubmitTokenForBindingTask(apis, store, login.userId),
                DefaultUnbindThreePidsTask(profileAPI, store, null), apis, UserAccountDataDataSource(database, io, AccountDataMapper(MoshiProvider.providesMoshi())),
                Lazy { error("not asked") }, DefaultSign3pidInvitationTask(Lazy { OkHttpClient() }, retrofitFactory, login.userId), params)
    }

    /**
     * Each call opens identity.db in the test's temporary folder, and each test calls it once.
     */
    private fun identityStore() =
            SqlIdentityStore(IdentitySqlDatabaseImpl(FrameworkSqlDriverFactory.create(`IdentitySqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "identity.db"))))

    @Test
    fun aNewIdentityServerIsStoredWithAnAccountOpenedThere() = runBlocking {
        val store = identityStore()
        val service = aliceService(store)

        // setNewIdentityServer returns the URL that is now current, and registering there leaves a
        // token in the store.
        val first = service.setNewIdentityServer(baseUrl)
        assertEquals(first, service.getCurrentIdentityServerUrl())
        val firstToken = store.getIdentityData()!!.token
        assertNotNull(firstToken)

        // localhost reaches the same server under a different URL, so it counts as a new identity
        // server and a new token is stored.
        val second = service.setNewIdentityServer("http://localhost:${server.port()}/")
        assertEquals(second, service.getCurrentIdentityServerUrl())
        assertNotEquals(firstToken, store.getIdentityData()!!.token)
    }

    @Test
    fun aDisconnectedIdentityServerIsNotTakenBackWhenTheSessionStartsAgain() = runBlocking {
        val store = identityStore()
        val service = aliceService(store)
        // The URL is written straight into the store, so the service has a current server without
        // registering there.
        store.setUrl(baseUrl)
        service.disconnect()

        // Every method of this dynamic proxy returns null, which is enough Session for
        // onSessionStarted here.
        service.onSessionStarted(Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, _, _ -> null } as Session)
        // The URL stays cleared even though params still names baseUrl as the identity server.
        assertNull(service.getCurrentIdentityServerUrl())
    }

    @Test
    fun aLookupWithConsentFindsTheUserBoundToAnAddressEvenWithAStalePepper() = runBlocking {
        server.createUser("bob", "secret")
        val bob = StandInClient(baseUrl, "bob")
        // bob requests an email token and then adds the address under the same sid and client
        // secret, using password auth, so the server binds the address to him.
        val sid = Regex("\"sid\"\\s*:\\s*\"([^\"]+)\"").find(bob.post("account/3pid/email/requestToken",
                """{"email":"bob@example.org","client_secret":"s3cret","send_attempt":1}"""))!!.groupValues[1]
        bob.post("account/3pid/add", """{"sid":"$sid","client_secret":"s3cret","auth":{"type":"m.login.password",""" +
                """"identifier":{"type":"m.id.user","user":"bob"},"password":"secret"}}""")
        val store = identityStore()
        val service = aliceService(store)
        service.setNewIdentityServer(baseUrl)
        // The address is written with capitals while bob registered it in lower case, and the
        // lookup must still match it.
        val bobsAddress = `ThreePid$Email`("Bob@Example.org")
        // The lookup is wrapped in a suspend lambda so the same two-address lookup can run both
        // before and after consent.
        val lookUp = suspend { service.lookUp(listOf(bobsAddress, `ThreePid$Email`("nobody@example.org"))) }

        // Without user consent the lookup throws an IllegalStateException rather than returning a
        // result.
        assertTrue(runCatching { lookUp() }.exceptionOrNull() is IllegalStateException)
        service.setUserConsent(true)
        // The store now holds a pepper the server does not use, and the lookup below must still
        // find bob.
        store.setHashDetails("an-old-pepper", "sha256")

        // Only bob's address is found; the unknown address is left out of the result.
        assertEquals(listOf(FoundThreePid(bobsAddress, bob.userId)), lookUp())
    }

    @Test
    fun anAddressBoundThroughTheIdentityServerIsFoundUntilUnbound() = runBlocking {
        val store = identityStore()
        val service = aliceService(store)
        service.setNewIdentityServer(baseUrl)
        service.setUserConsent(true)
        val address = `ThreePid$Email`("alice@example.org")

        // Binding takes three calls in this order: start, submit the code, finalize; the server
        // accepts 123456 as the code.
        service.startBindThreePid(address)
        service.submitValidationToken(address, "123456")
        service.finalizeBindThreePid(address)
        assertEquals(listOf("@alice:localhost"), service.lookUp(listOf(address)).map { it.matrixId })
        // After finalizing, no pending binding is left in the store for the address.
        assertNull(store.getPendingBinding(address.value))

        // unbindThreePid returns true, and afterwards the lookup finds nothing.
        assertTrue(service.unbindThreePid(address))
        assertTrue(service.lookUp(listOf(address)).isEmpty())
    }
}
