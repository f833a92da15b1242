package org.gallarel.android.sdk.internal.session.identity

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.session.identity.IdentityService
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.task.Task

/**
 * Makes sure this session has an account on the identity server, opening one when it has none. Until the user
 * chooses a server, it is the one the homeserver's well-known file names, which the identity service then takes.
 */
interface EnsureIdentityTokenTask : Task<Unit, Unit>

class DefaultEnsureIdentityTokenTask(
        private val identityStore: SqlIdentityStore,
        private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask,
        private val retrofitFactory: RetrofitFactory,
        private val okHttpClient: Lazy<OkHttpClient>,
        private val identityService: Lazy<IdentityService>,
) : EnsureIdentityTokenTask {
    override suspend fun execute(params: Unit) {
        val url = identityStore.getIdentityData()?.identity_server_url ?: identityService.get().getCurrentIdentityServerUrl()
                ?: throw IllegalStateException("No identity server configured")
        if (identityStore.getIdentityData()?.token != null) return
        // The identity server opens the account with an OpenID token of the homeserver.
        val openIdToken = getOpenIdTokenTask.execute()
        val identityAuthAPI = retrofitFactory.create(okHttpClient, url).create(IdentityAuthAPI::class.java)
        identityStore.setToken(DefaultIdentityRegisterTask().execute(identityAuthAPI, openIdToken).token)
    }
}
