/*
 * Goes through the identity account steps by hand against StandInServer. Alice logs in and gets an
 * OpenID token from the homeserver, which the identity API register call exchanges for an identity
 * token. The terms are then read from the identity terms path. Agreeing is tried first with the
 * OpenID access token, which must be refused with 401, and then with the registered token, which
 * must succeed.
 */
package org.gallarel.android.sdk.internal.session.terms

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask
import org.gallarel.android.sdk.internal.session.identity.IdentityAuthAPI
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** An identity server's terms read and accepted with the account opened there by an OpenID token, against the stand-in. */
class IdentityTermsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun termsAreAcceptedWithTheTokenOfTheAccountOpenedByAnOpenIdToken() = runBlocking {
        val login = StandInLogin.login(server, "alice")
        val openIdToken = DefaultGetOpenIdTokenTask(login.userId, login.retrofit.create(OpenIdAPI::class.java), null).execute()
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val identityServer = RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), baseUrl)
        val termsUrl = baseUrl + "_matrix/identity/v2/terms"
        val termsAPI = identityServer.create(TermsAPI::class.java)

        // The token kept here is the identity service's own, distinct from
        // openIdToken.accessToken.
        val token = DefaultIdentityRegisterTask().execute(identityServer.create(IdentityAuthAPI::class.java), openIdToken).token
        val policy = termsAPI.getTerms(termsUrl).policies!!["privacy_policy"] as Map<*, *>
        val policyUrl = (policy["en"] as Map<*, *>)["url"] as String
        // The policy URL must lie under this server's address; the trailing slash is dropped from
        // baseUrl before comparing.
        assertTrue(policyUrl, policyUrl.startsWith(baseUrl.removeSuffix("/")))

        try {
            // executeRequest turns the error answer into Failure.ServerError, which the catch
            // below checks for a 401.
            executeRequest(null) { termsAPI.agreeToTerms(termsUrl, AcceptTermsBody(listOf(policyUrl)), "Bearer ${openIdToken.accessToken}") }
            fail("The homeserver's OpenID token is no identity server token")
        } catch (failure: Failure.ServerError) {
            assertEquals(401, failure.httpCode)
        }
        // No assertion follows; the test passes as long as this call does not throw.
        executeRequest(null) { termsAPI.agreeToTerms(termsUrl, AcceptTermsBody(listOf(policyUrl)), "Bearer $token") }
    }
}
