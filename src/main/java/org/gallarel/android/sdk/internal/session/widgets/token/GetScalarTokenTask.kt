/*
 * Gets a token for an integration manager. A stored token is kept if the manager still accepts it.
 * Otherwise an OpenID token from the homeserver is exchanged through register, and the result is
 * stored under the server URL. forceRefresh drops the stored token first, so registration always
 * happens. Failures other than a ServerError from validation reach the caller unchanged.
 */
package org.gallarel.android.sdk.internal.session.widgets.token

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider

/** The token of an integration manager for this account, registered with an OpenID token when none is kept or it was refused. */
interface GetScalarTokenTask {
    data class Params(val serverUrl: String, val forceRefresh: Boolean = false)

    suspend fun execute(params: Params): String
}

class DefaultGetScalarTokenTask(
        private val widgetsAPIProvider: WidgetsAPIProvider,
        private val scalarTokenStore: ScalarTokenStore,
        private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask,
) : GetScalarTokenTask {
    override suspend fun execute(params: GetScalarTokenTask.Params): String {
        val widgetsAPI = widgetsAPIProvider.get(params.serverUrl)
        if (params.forceRefresh) scalarTokenStore.clearToken(params.serverUrl)
        val kept = scalarTokenStore.getToken(params.serverUrl)
        if (kept != null) {
            try {
                executeRequest(null) { widgetsAPI.validateToken(kept, WIDGET_API_VERSION) }
                return kept
            } catch (failure: Failure.ServerError) {
                // Only a token the manager no longer accepts is replaced; unsigned terms reach the caller.
                if (failure.error.code == "M_TERMS_NOT_SIGNED" || failure.httpCode !in setOf(401, 403)) throw failure
                // For example, a 401 with M_UNKNOWN_TOKEN lands here and falls through to
                // registration. A 403 with M_TERMS_NOT_SIGNED, or a 500, was rethrown above.
                scalarTokenStore.clearToken(params.serverUrl)
            }
        }
        val openIdToken = getOpenIdTokenTask.execute()
        // A reply without a string scalar_token throws, and nothing is stored.
        val token = executeRequest(null) { widgetsAPI.register(openIdToken, WIDGET_API_VERSION) }["scalar_token"] as? String
                ?: throw IllegalStateException("No scalar token from ${params.serverUrl}")
        scalarTokenStore.setToken(params.serverUrl, token)
        return token
    }

    companion object {
        /**
         * Sent as "v" on both manager calls.
         */
        const val WIDGET_API_VERSION = "1.1"
    }
}
