/*
 * Reads and accepts the terms of an identity server or integration manager. Both paths build the
 * terms URL from the service's base URL and type. getTerms pairs the fetched terms with the URLs
 * stored in the user's accepted-terms account data. agreeToTerms posts the agreed URLs with a
 * bearer token, then rewrites that account data with the union of old and new URLs. When no usable
 * token is given, openAccount registers with the service through an OpenID token to get one.
 */
package org.gallarel.android.sdk.internal.session.terms

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.session.terms.GetTermsResponse
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask
import org.gallarel.android.sdk.internal.session.identity.IdentityAuthAPI
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource

/**
 * The terms of an identity server or an integration manager: read with those the user already
 * accepted (kept in the m.accepted_terms account data), and accepted with an account on the
 * service, opened with an OpenID token when no token is given.
 */
class DefaultTermsService(
        private val unauthenticatedOkHttpClient: Lazy<OkHttpClient>,
        private val accountDataDataSource: UserAccountDataDataSource,
        private val termsAPI: TermsAPI,
        private val retrofitFactory: RetrofitFactory,
        private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask,
        private val identityRegisterTask: DefaultIdentityRegisterTask,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask
) {
    suspend fun getTerms(serviceType: `TermsService$ServiceType`, baseUrl: String): GetTermsResponse {
        val terms = executeRequest(null) { termsAPI.getTerms(termsUrl(serviceType, baseUrl)) }
        return GetTermsResponse(terms, getAlreadyAcceptedTermUrls())
    }

    suspend fun agreeToTerms(serviceType: `TermsService$ServiceType`, baseUrl: String, agreedUrls: List<String>, token: String?) {
        // An empty token counts as none: both "" and null make a new account on the service.
        val tokenToUse = token?.takeIf { it.isNotEmpty() } ?: openAccount(baseUrl)
        // The account data is updated only after this request returns.
        executeRequest(null) { termsAPI.agreeToTerms(termsUrl(serviceType, baseUrl), AcceptTermsBody(agreedUrls), "Bearer $tokenToUse") }
        // The accepted URLs are added to those of every other service.
        val accepted = getAlreadyAcceptedTermUrls() + agreedUrls
        // The union drops duplicates. For example, stored {a} plus agreed [a, b] is saved as [a,
        // b], and that list replaces the event's whole content.
        updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(ACCEPTED_TERMS_TYPE, mapOf("accepted" to accepted.toList())))
    }

    private suspend fun openAccount(baseUrl: String): String {
        // The service is reached with the unauthenticated client, since the user holds no token
        // for it at this point.
        val identityAuthAPI = retrofitFactory.create(unauthenticatedOkHttpClient, baseUrl).create(IdentityAuthAPI::class.java)
        return identityRegisterTask.execute(identityAuthAPI, getOpenIdTokenTask.execute()).token
    }

    /**
     * Trailing slashes are trimmed, so a base URL ending in "/" or "//" and one without any both
     * give one slash before the path.
     */
    private fun termsUrl(serviceType: `TermsService$ServiceType`, baseUrl: String): String = baseUrl.trimEnd('/') + when (serviceType) {
        `TermsService$ServiceType`.IntegrationManager -> "/_matrix/integrations/v1/terms"
        `TermsService$ServiceType`.IdentityService -> "/_matrix/identity/v2/terms"
    }

    /**
     * A missing event, a missing or non-list "accepted", or non-string entries give an empty or
     * filtered set rather than an error.
     */
    private fun getAlreadyAcceptedTermUrls(): Set<String> =
            (accountDataDataSource.getAccountDataEvent(ACCEPTED_TERMS_TYPE)?.content?.get("accepted") as? List<*>)
                    ?.filterIsInstance<String>()?.toSet().orEmpty()

    companion object {
        const val ACCEPTED_TERMS_TYPE = "m.accepted_terms"
    }
}
