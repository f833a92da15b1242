package org.gallarel.android.sdk.internal.session.identity

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.task.Task

/** Makes sure this session has an account on the chosen identity server, opening one when it has none. */
interface EnsureIdentityTokenTask : Task<Unit, Unit>

class DefaultEnsureIdentityTokenTask(
        private val identityStore: SqlIdentityStore,
        private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask,
        private val retrofitFactory: RetrofitFactory,
        private val okHttpClient: Lazy<OkHttpClient>
) : EnsureIdentityTokenTask {
    override suspend fun execute(params: Unit) {
        val identityData = identityStore.getIdentityData()
        val url = identityData?.identity_server_url ?: throw IllegalStateException("No identity server configured")
        if (identityData.token != null) return
        // The identity server opens the account with an OpenID token of the homeserver.
        val openIdToken = getOpenIdTokenTask.execute()
        val identityAuthAPI = retrofitFactory.create(okHttpClient, url).create(IdentityAuthAPI::class.java)
        identityStore.setToken(DefaultIdentityRegisterTask().execute(identityAuthAPI, openIdToken).token)
    }
}
