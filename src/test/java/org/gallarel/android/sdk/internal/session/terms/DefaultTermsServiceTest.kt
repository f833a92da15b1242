/*
 * Builds DefaultTermsService against one StandInServer that answers both as homeserver and as
 * identity service. The session's account data lives in a database file, and updates are written
 * back through the server. setUp logs alice in and seeds m.accepted_terms locally, as a sync would
 * have stored it. It then assembles the service from an unauthenticated client for terms, the
 * OpenID and identity register tasks, and an account data update task. Each test checks the result
 * by reading the account data straight from the server through acceptedOnServer.
 */
package org.gallarel.android.sdk.internal.session.terms

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** An identity server's terms read and accepted through the session's terms service, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultTermsServiceTest {
    /**
     * Each test gets a new folder, so its database starts empty except for the row seeded in
     * setUp.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private lateinit var login: StandInLogin
    private lateinit var database: SessionSqlDatabaseImpl
    private lateinit var termsService: DefaultTermsService

    @Before
    fun setUp() = runBlocking {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
        login = StandInLogin.login(server, "alice")
        database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db")))
        // What the last sync stored: terms accepted earlier on another service.
        database.userAccountDataQueries.upsert("m.accepted_terms", """{"accepted":["https://other.example/terms.html"]}""")
        val moshi = MoshiProvider.providesMoshi()
        // The same plain client is handed to the service lazily and used for TermsAPI, so terms
        // requests carry no homeserver token.
        val unauthenticated = OkHttpClient()
        termsService = DefaultTermsService(
                Lazy { unauthenticated },
                UserAccountDataDataSource(database, Dispatchers.IO, AccountDataMapper(moshi)),
                RetrofitFactory(moshi).create(unauthenticated, baseUrl).create(TermsAPI::class.java),
                RetrofitFactory(moshi),
                DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null),
                DefaultIdentityRegisterTask(),
                DefaultUpdateUserAccountDataTask(login.retrofit.create(AccountDataAPI::class.java), login.userId, null)
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads the account data with the logged-in client and returns the raw body whatever the
     * status, so an error body such as M_NOT_FOUND can be checked too.
     */
    private fun acceptedOnServer(): String = login.http.newCall(Request.Builder()
            .url(baseUrl + "_matrix/client/v3/user/${login.userId}/account_data/m.accepted_terms").build()).execute().use { it.body!!.string() }

    @Test
    fun termsAreAcceptedWithANewAccountAndAddedToThoseAcceptedBefore() = runBlocking {
        val terms = termsService.getTerms(`TermsService$ServiceType`.IdentityService, baseUrl)
        val policyUrl = ((terms.serverResponse.policies!!["privacy_policy"] as Map<*, *>)["en"] as Map<*, *>)["url"] as String
        // The already accepted URLs come from the seeded local row, not from the server.
        assertEquals(setOf("https://other.example/terms.html"), terms.alreadyAcceptedTermUrls)

        // No identity token is passed, so success here relies on the service getting one through
        // the OpenID and register tasks it was built with.
        termsService.agreeToTerms(`TermsService$ServiceType`.IdentityService, baseUrl, listOf(policyUrl), null)

        val accepted = acceptedOnServer()
        // Both URLs present means the new policy was added to the earlier list rather than
        // replacing it.
        assertTrue(accepted, accepted.contains("https://other.example/terms.html") && accepted.contains(policyUrl))
    }

    @Test
    fun aTokenTheServiceDoesNotKnowAcceptsNothing() = runBlocking {
        // If no failure occurs, exceptionOrNull gives null and the cast below throws, so the test
        // still fails.
        val failure = runCatching {
            termsService.agreeToTerms(`TermsService$ServiceType`.IdentityService, baseUrl, listOf(baseUrl + "terms/identity/privacy-1.0.html"), "ist_unknown")
        }.exceptionOrNull()

        assertEquals(401, (failure as Failure.ServerError).httpCode)
        // The refused call left the server's account data untouched, so the key is still not found
        // there.
        assertTrue(acceptedOnServer(), acceptedOnServer().contains("M_NOT_FOUND"))
    }
}
