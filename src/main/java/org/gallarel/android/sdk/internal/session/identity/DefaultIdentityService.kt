package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.api.session.identity.IdentityService
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore

class DefaultIdentityService(
        private val identityStore: SqlIdentityStore,
        private val ensureIdentityTokenTask: EnsureIdentityTokenTask,
) : IdentityService, SessionLifecycleObserver {
    override fun getCurrentIdentityServerUrl(): String? = identityStore.getIdentityData()?.identity_server_url

    override suspend fun setNewIdentityServer(url: String): String {
        if (url != getCurrentIdentityServerUrl()) {
            // A new server drops the token of the account on the previous one, so one is opened on the new one.
            identityStore.setUrl(url)
            ensureIdentityTokenTask.execute(Unit)
        }
        return url
    }
}
