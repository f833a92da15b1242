package org.gallarel.android.sdk.internal.auth

import android.net.Uri
import com.squareup.moshi.Moshi
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.auth.registration.`Stage$Dummy`
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Password login, its stored session params, and registration, against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginAgainstStandInServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private lateinit var authAPI: AuthAPI

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
        authAPI = RetrofitFactory(Moshi.Builder().build()).create(OkHttpClient(), baseUrl).create(AuthAPI::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun passwordLogin(password: String) = mapOf(
            "type" to "m.login.password",
            "identifier" to mapOf("type" to "m.id.user", "user" to "alice"),
            "password" to password,
    )

    @Test
    fun passwordLoginKeepsSessionParams() = runBlocking {
        val credentials = executeRequest(null) { authAPI.login(passwordLogin("secret")) }
        assertEquals("@alice:localhost", credentials.userId)

        val database = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
        val store = SqlSessionParamsStore(SessionParamsMapper(Moshi.Builder().build()), database, Dispatchers.IO)
        val config = HomeServerConnectionConfig(Uri.parse(baseUrl))
        store.save(SessionParams(credentials, config, isTokenValid = true, loginType = LoginType.PASSWORD))

        val stored = store.getLast()!!
        assertEquals(credentials, stored.credentials)
        assertEquals(baseUrl, stored.homeServerConnectionConfig.homeServerUriBase)
        assertEquals(LoginType.PASSWORD, stored.loginType)
        // Each request of the session is then signed with the stored token.
        assertEquals(credentials.accessToken, HomeserverAccessTokenProvider(store, credentials.sessionId()).getToken())

        store.setTokenInvalid(credentials.sessionId())
        assertFalse(store.get(credentials.sessionId())!!.isTokenValid)
    }

    @Test
    fun wrongPasswordGivesTheServersErrorThroughFailure() = runBlocking {
        try {
            executeRequest(null) { authAPI.login(passwordLogin("wrong")) }
            fail("A wrong password must not sign in")
        } catch (failure: Failure.ServerError) {
            assertEquals(403, failure.httpCode)
            assertEquals(MatrixError.M_FORBIDDEN, failure.error.code)
            assertEquals("Invalid username or password", failure.error.message)
        }
    }

    @Test
    fun registrationCompletesWithTheDummyStage() = runBlocking {
        val account = mapOf("username" to "bob", "password" to "pass")
        val flowResponse = try {
            executeRequest(null) { authAPI.register(account) }
            fail("Registration must ask for its stages first")
            return@runBlocking
        } catch (failure: Failure.RegistrationFlowError) {
            failure.registrationFlowResponse
        }
        assertNotNull(flowResponse.session)
        assertTrue(flowResponse.toFlowResult().missingStages.any { it is `Stage$Dummy` })

        val auth = mapOf("type" to "m.login.dummy", "session" to flowResponse.session)
        val credentials = executeRequest(null) { authAPI.register(account + ("auth" to auth)) }
        assertEquals("@bob:localhost", credentials.userId)
        assertNotNull(credentials.accessToken)
    }
}
