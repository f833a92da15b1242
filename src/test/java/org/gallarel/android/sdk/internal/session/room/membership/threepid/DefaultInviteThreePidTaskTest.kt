package org.gallarel.android.sdk.internal.session.room.membership.threepid

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.identity.DefaultEnsureIdentityTokenTask
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.`IdentitySqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Email invites through the identity server that the stand-in serves beside the homeserver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultInviteThreePidTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private lateinit var alice: StandInClient
    private lateinit var roomId: String
    private lateinit var identityStore: SqlIdentityStore
    private lateinit var task: DefaultInviteThreePidTask

    @Before
    fun setUp() = runBlocking {
        // start(0) takes any free port, and the real port is read back to build the base URL.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
        alice = StandInClient(baseUrl, "alice")
        roomId = alice.createPublicRoom()
        // The login gives a Retrofit instance signed in as alice, used below for the room API and
        // the OpenID API.
        val login = StandInLogin.login(server, "alice")
        identityStore = SqlIdentityStore(IdentitySqlDatabaseImpl(FrameworkSqlDriverFactory.create(`IdentitySqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "identity.db"))))
        identityStore.setUrl(baseUrl)
        // The second Lazy throws if it is ever called, so passing tests show these paths never ask
        // for it.
        val ensureToken = DefaultEnsureIdentityTokenTask(identityStore, DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null),
                RetrofitFactory(MoshiProvider.providesMoshi()), Lazy { OkHttpClient() }, Lazy { error("not asked") })
        task = DefaultInviteThreePidTask(login.retrofit.create(RoomAPI::class.java), null, identityStore, ensureToken, IdentityAccessTokenProvider(identityStore))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Fetches the whole room state as one JSON string, and use closes the response once the body
     * is read.
     */
    private fun roomState(): String = alice.http.newCall(Request.Builder().url(baseUrl + "_matrix/client/v3/rooms/$roomId/state").build())
            .execute().use { it.body!!.string() }

    @Test
    fun anUnboundAddressLeavesAThirdPartyInviteOpenedWithAnIdentityServerAccount() = runBlocking {
        task.execute(`InviteThreePidTask$Params`(roomId, `ThreePid$Email`("bob@example.org")))

        val token = identityStore.getIdentityData()?.token
        assertNotNull(token)
        assertTrue(roomState(), roomState().contains("\"m.room.third_party_invite\"") && roomState().contains("b...@example.org"))
        // The account opened for the first invite serves the next one.
        task.execute(`InviteThreePidTask$Params`(roomId, `ThreePid$Email`("carol@example.org")))
        assertEquals(token, identityStore.getIdentityData()?.token)
    }

    @Test
    fun aTokenTheIdentityServerDoesNotKnowFailsTheInvite() = runBlocking {
        // A token stored up front is used for the invite; the identity server rejects it with 403.
        identityStore.setToken("ist_unknown")

        val failure = runCatching { task.execute(`InviteThreePidTask$Params`(roomId, `ThreePid$Email`("bob@example.org"))) }.exceptionOrNull()

        assertEquals(403, (failure as Failure.ServerError).httpCode)
        // The failed invite leaves the room state without any third-party invite.
        assertFalse(roomState().contains("m.room.third_party_invite"))
    }
}
