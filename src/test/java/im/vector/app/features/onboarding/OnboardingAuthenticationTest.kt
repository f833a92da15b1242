/*
 * Builds DefaultAuthenticationService by hand over a SQL store in a temporary folder and a
 * StandInServer, then drives the onboarding use cases and RegistrationActionHandler through it.
 * Each test first picks the server with chooseStandInServer, which fetches its login flow;
 * sign-in, registration and the terms stage then run against that choice. Sessions come from a
 * factory that returns a proxy answering only for its params and user id, so the tests check
 * results only through myUserId.
 */
package im.vector.app.features.onboarding

import android.net.Uri
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.login.HomeServerConnectionConfigFactory
import im.vector.app.features.onboarding.ftueauth.LoginErrorParser
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.registration.`Stage$Terms`
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.DefaultAuthenticationService
import org.gallarel.android.sdk.internal.auth.DefaultIsValidClientServerApiTask
import org.gallarel.android.sdk.internal.auth.DefaultSessionCreator
import org.gallarel.android.sdk.internal.auth.DefaultSessionParamsCreator
import org.gallarel.android.sdk.internal.auth.db.PendingSessionMapper
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.AndroidSessionComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/**
 * The sign-in and sign-up steps of the onboarding against the stand-in server: choosing the
 * homeserver, signing in with a full user id, registering through the wizard's stages (the terms
 * stage among them), and the server's refusals put under the field they are about.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingAuthenticationTest {
    /**
     * The rule gives each test an empty folder for auth.db and deletes it afterwards, so stored
     * sessions do not carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var authenticationService: AuthenticationService
    /**
     * Strings are read from the Robolectric application's resources; the error parser below
     * formats with this same provider.
     */
    private val stringProvider = StringProvider(RuntimeEnvironment.getApplication().resources)

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        // Alice must exist both for the full-id sign-in and for the taken-username refusal.
        server.createUser("alice", "secret")
        // The session graph is the test's own: a Session that knows its params.
        val moshi = MoshiProvider.providesMoshi()
        // One database backs both the session params store and the pending-session store built
        // next.
        val database = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
        val store = SqlSessionParamsStore(SessionParamsMapper(moshi), database, Dispatchers.IO)
        val pendingStore = SqlPendingSessionStore(PendingSessionMapper(moshi), database, Dispatchers.IO)
        // Each created session is a dynamic Proxy: getSessionParams and getMyUserId return values
        // from the params, and any other call throws UnsupportedOperationException naming the
        // method.
        val graphFactory = AndroidSessionComponent.Factory { params ->
            val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
                when (method.name) {
                    "getSessionParams" -> params
                    "getMyUserId" -> params.credentials.userId
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as Session
            object : AndroidSessionComponent {
                override fun session() = session
            }
        }
        val sessionManager = SessionManager({ graphFactory }, { store })
        val okHttpClient = Lazy { OkHttpClient() }
        // The creator and the service share the same store, manager and pending store, so a
        // registration left pending and a session created at its end are visible to both.
        val sessionCreator = DefaultSessionCreator(store, sessionManager, pendingStore,
                DefaultSessionParamsCreator(DefaultIsValidClientServerApiTask(okHttpClient, RetrofitFactory(moshi))))
        authenticationService = DefaultAuthenticationService(okHttpClient, RetrofitFactory(moshi), store, sessionManager, sessionCreator, pendingStore)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * create returns null for unusable input, as the blank case below shows, hence the !!; the URL
     * carries the server's port.
     */
    private fun chooseStandInServer() = runBlocking {
        val config = HomeServerConnectionConfigFactory().create("http://127.0.0.1:${server.port()}/")!!
        StartAuthenticationFlowUseCase(authenticationService).execute(config).selectedHomeserver
    }

    private fun registrationActionHandler() = RegistrationActionHandler(RegistrationWizardActionDelegate(authenticationService),
            authenticationService, TwoDependencyHolder(null, 25, null, false), StatelessDependency(), stringProvider)

    @Test
    fun choosingTheHomeserverReadsHowItSignsIn() {
        val homeserver = chooseStandInServer()
        assertTrue(homeserver.supportsPassword)
        assertTrue(homeserver.supportsSso)
        assertEquals(listOf("stand-in"), homeserver.ssoIdentityProviders!!.map { it.id })
        // A blank address gives no config at all.
        assertNull(HomeServerConnectionConfigFactory().create("  "))
    }

    @Test
    fun aFullUserIdSignsInOnTheChosenHomeserverWhenItsDomainNamesNone() = runBlocking {
        val homeserver = chooseStandInServer()
        // The login uses the full id with the server's upstreamUrl, and the session's user id must
        // keep the localhost domain.
        val session = DirectLoginUseCase(authenticationService, stringProvider).execute(
                OnboardingAction.AuthenticateAction.Login("@alice:localhost", "secret", "Phone"),
                HomeServerConnectionConfigFactory().create(homeserver.upstreamUrl),
        ).getOrThrow()
        assertEquals("@alice:localhost", session.myUserId)
    }

    @Test
    fun registeringDoesTheDummyStageAndSignsTheNewAccountIn() = runBlocking {
        chooseStandInServer()
        // The cast fails the test unless the handler ends with RegistrationComplete, which here
        // needs the dummy stage passed without any help from the test.
        val result = registrationActionHandler().processAction(RegisterAction.CreateAccount("bob", "pass", "Phone"))
        assertEquals("@bob:localhost", (result as RegistrationActionHandler.Result.RegistrationComplete).session.myUserId)
    }

    @Test
    fun registeringAcceptsTheServersTermsBeforeTheAccountIsMade() = runBlocking {
        // Once the server requires terms, CreateAccount stops at a NextStage whose stage is Terms.
        server.requireTermsAtRegistration(mapOf("privacy_policy" to mapOf("version" to "1.0",
                "en" to mapOf("name" to "Privacy Policy", "url" to "https://example.org/privacy"))))
        chooseStandInServer()
        // The same handler serves both calls, so AcceptTerms continues the registration that
        // CreateAccount started.
        val handler = registrationActionHandler()
        val stage = (handler.processAction(RegisterAction.CreateAccount("bob", "pass", "Phone")) as RegistrationActionHandler.Result.NextStage).stage
        // policies is a nested map: first the policy name, then the language, then the policy's
        // fields.
        assertEquals("Privacy Policy", (((stage as `Stage$Terms`).policies["privacy_policy"] as Map<*, *>)["en"] as Map<*, *>)["name"])
        val result = handler.processAction(RegisterAction.AcceptTerms)
        assertEquals("@bob:localhost", (result as RegistrationActionHandler.Result.RegistrationComplete).session.myUserId)
    }

    @Test
    fun refusalsGoUnderTheFieldTheyAreAbout() = runBlocking {
        chooseStandInServer()
        val parser = LoginErrorParser(DefaultErrorFormatter(stringProvider), stringProvider)
        // alice was created in setUp, so registering her name ends in an Error, which the parser
        // places under the username field only.
        val taken = registrationActionHandler().processAction(RegisterAction.CreateAccount("alice", "pass", "Phone"))
        val onUsername = parser.parse((taken as RegistrationActionHandler.Result.Error).cause)
        assertTrue(onUsername.usernameOrIdError!!.isNotEmpty())
        assertNull(onUsername.passwordError)

        // An exception that is not a server refusal maps to neither field.
        val other = parser.parse(IllegalStateException("offline"))
        assertNull(other.usernameOrIdError)
        assertNull(other.passwordError)
    }
}
