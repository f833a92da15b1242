package org.gallarel.android.sdk.internal.session.identity

import dagger.Lazy
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.identity.FoundThreePid
import org.gallarel.android.sdk.api.session.identity.IdentityService
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource

/**
 * The identity server of the session: chosen by the user (and kept in the m.identity_server
 * account data for the other sessions), with an account opened there; through it, the users bound
 * to e-mail addresses and phone numbers are found, once the user consented to send them, and the
 * account's own three-pids are bound and unbound.
 */
class DefaultIdentityService(
        private val identityStore: SqlIdentityStore,
        private val ensureIdentityTokenTask: EnsureIdentityTokenTask,
        @Suppress("unused") private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask,
        private val identityBulkLookupTask: DefaultIdentityBulkLookupTask,
        private val identityDisconnectTask: IdentityDisconnectTask,
        private val identityRequestTokenForBindingTask: DefaultIdentityRequestTokenForBindingTask,
        @Suppress("unused") private val unauthenticatedOkHttpClient: Lazy<OkHttpClient>,
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val bindThreePidsTask: DefaultBindThreePidsTask,
        private val submitTokenForBindingTask: DefaultIdentitySubmitTokenForBindingTask,
        private val unbindThreePidsTask: DefaultUnbindThreePidsTask,
        private val identityApiProvider: IdentityApiProvider,
        private val accountDataDataSource: UserAccountDataDataSource,
        private val homeServerCapabilitiesService: Lazy<DefaultHomeServerCapabilitiesService>,
        private val sign3pidInvitationTask: DefaultSign3pidInvitationTask,
        private val sessionParams: SessionParams,
) : IdentityService, SessionLifecycleObserver {
    /** The chosen server; until one was chosen, the one the homeserver's well-known file names (kept with its capabilities) is taken. */
    override fun getCurrentIdentityServerUrl(): String? {
        identityStore.getIdentityData()?.let { return it.identity_server_url }
        val wellKnown = homeServerCapabilitiesService.get().getHomeServerCapabilities().defaultIdentityServerUrl ?: return null
        identityStore.setUrl(wellKnown)
        updateIdentityAPIs(wellKnown)
        return wellKnown
    }

    /** The token of the account on the identity server, once one is open. */
    fun getIdentityToken(): String? = identityStore.getIdentityData()?.token

    /** The stored server, else the one the account data names (none in either, once the user disconnected), else the one of the connection config, else the well-known one. */
    override fun onSessionStarted(session: Session) {
        val stored = identityStore.getIdentityData()
        val accountData = accountDataDataSource.getAccountDataEvent(IDENTITY_SERVER_TYPE)
        val url = if (stored != null) stored.identity_server_url else if (accountData != null) accountData.content?.get("base_url") as? String
                else sessionParams.homeServerConnectionConfig.identityServerUri?.toString()
                ?: homeServerCapabilitiesService.get().getHomeServerCapabilities().defaultIdentityServerUrl
        if (stored == null && url != null) identityStore.setUrl(url)
        updateIdentityAPIs(url)
    }

    override suspend fun setNewIdentityServer(url: String): String {
        if (url != identityStore.getIdentityData()?.identity_server_url) {
            // A new server drops the token of the account on the previous one, so one is opened on the new one.
            withContext(coroutineDispatchers.io) { identityStore.setUrl(url) }
            updateIdentityAPIs(url)
            ensureIdentityTokenTask.execute(Unit)
            updateAccountData(url)
        }
        return url
    }

    /** Signs out of the identity server and forgets it. */
    suspend fun disconnect() {
        identityDisconnectTask.execute(Unit)
        withContext(coroutineDispatchers.io) { identityStore.setUrl(null) }
        updateIdentityAPIs(null)
        updateAccountData(null)
    }

    fun getUserConsent(): Boolean = identityStore.getIdentityData()?.user_consent == 1L

    fun setUserConsent(newValue: Boolean) = identityStore.setUserConsent(newValue)

    /** The users bound to [threePids]; the addresses leave the device only with the user's consent. */
    suspend fun lookUp(threePids: List<ThreePid>): List<FoundThreePid> {
        check(getUserConsent()) { "The user did not consent to send addresses to the identity server" }
        ensureIdentityTokenTask.execute(Unit)
        return identityBulkLookupTask.execute(threePids)
    }

    /** Has the identity server send a validation to [threePid] of the account, to bind it; [sendAgain] sends one more. */
    suspend fun startBindThreePid(threePid: ThreePid, sendAgain: Boolean = false) {
        ensureIdentityTokenTask.execute(Unit)
        identityRequestTokenForBindingTask.execute(threePid, sendAgain)
    }

    suspend fun submitValidationToken(threePid: ThreePid, code: String) = submitTokenForBindingTask.execute(threePid, code)

    suspend fun finalizeBindThreePid(threePid: ThreePid) = bindThreePidsTask.execute(threePid)

    fun cancelBindThreePid(threePid: ThreePid) = identityStore.deletePendingBinding(threePid.value)

    suspend fun unbindThreePid(threePid: ThreePid): Boolean = unbindThreePidsTask.execute(threePid)

    suspend fun sign3pidInvitation(identityServerUrl: String, token: String, privateKey: String): Map<String, Any?> =
            sign3pidInvitationTask.execute(identityServerUrl, token, privateKey)

    /** The tasks reach the server through the APIs of the provider, built on the client that sends the account's token. */
    private fun updateIdentityAPIs(url: String?) {
        val retrofit = url?.let { retrofitFactory.create(okHttpClient, it) }
        identityApiProvider.identityAuthAPI = retrofit?.create(IdentityAuthAPI::class.java)
        identityApiProvider.identityApi = retrofit?.create(IdentityAPI::class.java)
    }

    private suspend fun updateAccountData(url: String?) =
            updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(IDENTITY_SERVER_TYPE, mapOf("base_url" to url)))

    companion object {
        const val IDENTITY_SERVER_TYPE = "m.identity_server"
    }
}
