/*
 * Runs the authentication service of a real Matrix instance against a StandInServer on a free
 * port. It then reads the stored session params back through a second connection to the same auth
 * database. setUp creates alice with the password secret on the server, and tearDown stops the
 * server. Each test fetches the login flow for the config before it asks for a wizard. The tests
 * cover password login, single sign-on through the redirect's login token, a refused password,
 * staged registration, and a password reset by mail.
 */
package org.gallarel.android.sdk.internal.auth

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.auth.registration.RegisterThreePid
import org.gallarel.android.sdk.api.auth.registration.RegistrationResult
import org.gallarel.android.sdk.api.auth.registration.`Stage$Dummy`
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Sign-in, registration and password reset through the authentication service of a [Matrix]
 * against the stand-in server on a free port, with the session params in its auth database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginAgainstStandInServerTest {
    private lateinit var server: StandInServer
    private lateinit var config: HomeServerConnectionConfig
    private lateinit var store: SqlSessionParamsStore
    private lateinit var service: AuthenticationService

    @Before
    fun setUp() {
        // Port 0 asks for any free port, and port() reads the chosen one back to build the
        // homeserver URL.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        config = HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/"))
        val context = RuntimeEnvironment.getApplication()
        // WorkManager can be initialised only once per process, so when an earlier test has
        // already initialised it the call throws and runCatching discards the error.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        service = Matrix(context, testConfiguration()).authenticationService
        // The Matrix's own auth database, read through a second connection.
        store = SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), AuthSqlDatabaseImpl(
                FrameworkSqlDriverFactory(context).create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, "matrix-sdk-auth.db")), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun passwordLoginKeepsSessionParams() = runBlocking {
        // The flow must offer password login before the login is attempted.
        assertTrue(LoginFlowTypes.PASSWORD in service.getLoginFlow(config).supportedLoginTypes)
        val session = service.getLoginWizard().login("alice", "secret", "Phone", null)

        // getLast gives the newest stored params, and equality with the session's own params shows
        // that the login wrote them through the store.
        val stored = store.getLast()!!
        assertEquals(stored, session.sessionParams)
        assertEquals("@alice:localhost", stored.credentials.userId)
        assertEquals(config.homeServerUriBase, stored.homeServerConnectionConfig.homeServerUriBase)
        assertEquals(LoginType.PASSWORD, stored.loginType)
        // One graph a session: asking again hands back the session already built.
        assertSame(session, service.getLastAuthenticatedSession())
        // Each request of the session is then signed with the stored token.
        val sessionId = stored.credentials.sessionId()
        // A token provider built over the same store reads the access token for this session id,
        // which matches the stored credentials.
        assertEquals(stored.credentials.accessToken, HomeserverAccessTokenProvider(store, sessionId).getToken())
        // Marking the token invalid changes the stored row, as get then reads isTokenValid as
        // false.
        store.setTokenInvalid(sessionId)
        assertFalse(store.get(sessionId)!!.isTokenValid)
    }

    @Test
    fun singleSignOnComesBackWithATokenThatSignsIn() = runBlocking {
        service.getLoginFlow(config)
        // The server answers the SSO URL with a redirect to the given app URL, which carries a
        // loginToken query parameter.
        val ssoUrl = service.getSsoUrl("app://connect", null, "stand-in")!!
        // Redirects are not followed, so the Location header of the first response can be read.
        val noRedirects = OkHttpClient.Builder().followRedirects(false).build()
        val location = noRedirects.newCall(Request.Builder().url(ssoUrl).build()).execute().use { it.header("Location")!! }
        assertTrue(location.startsWith("app://connect?loginToken="))

        // The token is taken from the redirect's query and exchanged for a session of the SSO
        // user, which is stored with the SSO login type.
        val session = service.getLoginWizard().loginWithToken(Uri.parse(location).getQueryParameter("loginToken")!!)
        assertEquals("@sso_user:localhost", session.sessionParams.credentials.userId)
        assertEquals(LoginType.SSO, store.getLast()!!.loginType)
    }

    @Test
    fun wrongPasswordGivesTheServersErrorThroughFailure() = runBlocking {
        service.getLoginFlow(config)
        try {
            service.getLoginWizard().login("alice", "wrong", "Phone", null)
            fail("A wrong password must not sign in")
        } catch (failure: Failure.ServerError) {
            // The server's 403, with its M_FORBIDDEN code and message, reaches the caller as a
            // Failure.ServerError.
            assertEquals(403, failure.httpCode)
            assertEquals(MatrixError.M_FORBIDDEN, failure.error.code)
            assertEquals("Invalid username or password", failure.error.message)
        }
        // A failed login stores no params and leaves no authenticated session.
        assertNull(store.getLast())
        assertFalse(service.hasAuthenticatedSessions())
    }

    @Test
    fun registrationRunsItsStages() = runBlocking {
        service.getLoginFlow(config)
        val wizard = service.getRegistrationWizard()
        // setUp already created alice, so her name is taken while bob's is free.
        assertFalse(wizard.registrationAvailable("alice"))
        assertTrue(wizard.registrationAvailable("bob"))

        // Creating the account gives a FlowResponse while stages remain, the dummy stage is one of
        // them, and the service reports the registration as started.
        val flow = wizard.createAccount("bob", "pass", "Phone") as RegistrationResult.FlowResponse
        assertTrue(flow.flowResult.missingStages.any { it is `Stage$Dummy` })
        assertTrue(service.isRegistrationStarted)

        // Completing the dummy stage ends the registration with a signed-in session, and that
        // session's params are the ones stored last.
        val done = wizard.dummy() as RegistrationResult.Success
        assertEquals("@bob:localhost", done.session.sessionParams.credentials.userId)
        assertEquals(store.getLast(), done.session.sessionParams)
    }

    @Test
    fun passwordResetByMailLetsTheNewPasswordIn() = runBlocking {
        // Carol registers with an address, through the e-mail stage; the stand-in counts it confirmed.
        service.getLoginFlow(config)
        val registration = service.getRegistrationWizard()
        registration.createAccount("carol", "old", null)
        // The cast asserts that adding the e-mail address is the step that completes carol's
        // registration.
        registration.addThreePid(RegisterThreePid.Email("carol@example.org")) as RegistrationResult.Success

        // The flow is fetched again before the login wizard is taken, as in every test here.
        service.getLoginFlow(config)
        val login = service.getLoginWizard()
        // resetPassword asks for the mail by address, and resetPasswordMailConfirmed then sets the
        // new password and logs out all devices.
        login.resetPassword("carol@example.org")
        login.resetPasswordMailConfirmed("new", logoutAllDevices = true)
        try {
            login.login("carol", "old", "Phone", null)
            fail("The old password must be gone")
        } catch (failure: Failure.ServerError) {
            assertEquals(MatrixError.M_FORBIDDEN, failure.error.code)
        }
        // The new password signs carol in, while the old one was refused just above.
        assertEquals("@carol:localhost", login.login("carol", "new", "Phone", null).sessionParams.credentials.userId)
    }
}
