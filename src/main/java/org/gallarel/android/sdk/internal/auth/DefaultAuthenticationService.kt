/*
 * Drives sign-in against a homeserver. getLoginFlow resolves well-known delegation, checks the
 * server's versions, lists its login flows and saves the resolved config as pending session data,
 * which the wizard getters, isRegistrationStarted, cancel and the SSO URL later read back. The two
 * wizards are cached in fields until a new flow query, a cancel or a reset clears them. Sessions
 * already signed in are looked up through the session params store and SessionManager, and every
 * network call runs on an AuthAPI built afresh for the config's base URL.
 */
package org.gallarel.android.sdk.internal.auth

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginFlowResult
import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SsoIdentityProvider
import org.gallarel.android.sdk.api.auth.login.LoginWizard
import org.gallarel.android.sdk.api.auth.registration.RegistrationWizard
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.login.DefaultLoginWizard
import org.gallarel.android.sdk.internal.auth.registration.DefaultRegistrationWizard
import org.gallarel.android.sdk.internal.auth.version.doesServerSupportLogoutDevices
import org.gallarel.android.sdk.internal.auth.version.isLoginAndRegistrationSupportedBySdk
import org.gallarel.android.sdk.internal.auth.version.isSupportedBySdk
import org.gallarel.android.sdk.internal.network.NetworkConstants
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import java.net.URLEncoder
import javax.inject.Inject

class DefaultAuthenticationService @Inject constructor(
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
        private val sessionParamsStore: SqlSessionParamsStore,
        private val sessionManager: SessionManager,
        private val sessionCreator: DefaultSessionCreator,
        private val pendingSessionStore: SqlPendingSessionStore,
) : AuthenticationService {

    /**
     * Set by the getters on first use and cleared by getLoginFlow,
     * cancelPendingLoginOrRegistration and reset; directAuthentication neither reads nor sets
     * them.
     */
    private var currentLoginWizard: LoginWizard? = null
    private var currentRegistrationWizard: RegistrationWizard? = null

    /**
     * Only reads the store, so unlike getLastAuthenticatedSession no session graph is built.
     */
    override fun hasAuthenticatedSessions(): Boolean = sessionParamsStore.getLast() != null

    override fun getLastAuthenticatedSession(): Session? = sessionManager.getLastSession()

    /**
     * Null when the id is neither built already nor found in the params store.
     */
    override fun getAuthenticatedSession(sessionId: String): Session? = sessionManager.getSessionComponent(sessionId)?.session()

    override fun getAuthenticatedSessionParams() = sessionParamsStore.getAll()

    override suspend fun getLoginFlow(homeServerConnectionConfig: HomeServerConnectionConfig): LoginFlowResult {
        // Earlier pending data and wizards are dropped first, so if any request below fails
        // nothing of a previous server is left to resume.
        pendingSessionStore.delete()
        currentLoginWizard = null
        currentRegistrationWizard = null
        val config = resolveWellKnown(homeServerConnectionConfig)
        val authAPI = buildAuthAPI(config)
        val versions = executeRequest(null) { authAPI.versions() }
        // Throws before the flows are fetched, so nothing is saved for a server whose versions the
        // SDK does not support.
        if (!versions.isSupportedBySdk()) throw Failure.MissingClientServerApiVersion
        val loginFlowResponse = executeRequest(null) { authAPI.getLoginFlows() }
        // Saved only after both requests succeed; until then the wizard getters fail with their
        // error.
        pendingSessionStore.savePendingSessionData(PendingSessionData(config))
        // A reply without flows gives an empty list of login types and no SSO providers.
        val flows = loginFlowResponse.flows.orEmpty()
        // SSO providers come from the first SSO flow only, and entries without a string id are
        // dropped; homeServerUrl reports the resolved base, which may be the well-known delegate.
        return LoginFlowResult(
                supportedLoginTypes = flows.mapNotNull { it.type },
                ssoIdentityProviders = flows.firstOrNull { it.type == LoginFlowTypes.SSO }?.ssoIdentityProvider?.mapNotNull { it.toSsoIdentityProvider() },
                isLoginAndRegistrationSupported = versions.isLoginAndRegistrationSupportedBySdk(),
                homeServerUrl = config.homeServerUriBase,
                isOutdatedHomeserver = !versions.isSupportedBySdk(),
                isLogoutDevicesSupported = versions.doesServerSupportLogoutDevices(),
        )
    }

    override fun getLoginWizard(): LoginWizard {
        currentLoginWizard?.let { return it }
        // The wizard is bound to the pending config's base URL, which may differ from what the
        // user typed when well-known delegated it.
        val pendingSessionData = pendingSessionStore.getPendingSessionData() ?: error("Please call getLoginFlow() with success first")
        return DefaultLoginWizard(buildAuthAPI(pendingSessionData.homeServerConnectionConfig), sessionCreator, pendingSessionStore)
                .also { currentLoginWizard = it }
    }

    override fun getRegistrationWizard(): RegistrationWizard {
        currentRegistrationWizard?.let { return it }
        val pendingSessionData = pendingSessionStore.getPendingSessionData() ?: error("Please call getLoginFlow() with success first")
        return DefaultRegistrationWizard(buildAuthAPI(pendingSessionData.homeServerConnectionConfig), sessionCreator, pendingSessionStore)
                .also { currentRegistrationWizard = it }
    }

    override val isRegistrationStarted: Boolean
        get() = pendingSessionStore.getPendingSessionData()?.isRegistrationStarted == true

    /**
     * With no pending data only the wizards are cleared; otherwise the pending data is replaced by
     * a new one built from just its config.
     */
    override suspend fun cancelPendingLoginOrRegistration() {
        currentLoginWizard = null
        currentRegistrationWizard = null
        // The homeserver chosen stays, so the flows need not be asked again.
        val homeServerConnectionConfig = pendingSessionStore.getPendingSessionData()?.homeServerConnectionConfig ?: return
        pendingSessionStore.savePendingSessionData(PendingSessionData(homeServerConnectionConfig))
    }

    /**
     * Unlike a cancel, this forgets the homeserver as well, so getLoginFlow must succeed again
     * before a wizard can be had.
     */
    override suspend fun reset() {
        currentLoginWizard = null
        currentRegistrationWizard = null
        pendingSessionStore.delete()
    }

    override fun getSsoUrl(redirectUrl: String, deviceId: String?, providerId: String?): String? {
        val homeServerUrlBase = pendingSessionStore.getPendingSessionData()?.homeServerConnectionConfig?.homeServerUriBase ?: return null
        return buildString {
            // Trimming then adding one slash gives a single slash whether the base ends with none
            // or several; the prefix is joined straight to the path, as in AuthAPI.
            append(homeServerUrlBase.trimEnd('/'))
            append('/')
            append(NetworkConstants.URI_API_PREFIX_PATH_V3)
            append("login/sso/redirect")
            providerId?.let { append('/').append(URLEncoder.encode(it, "UTF-8")) }
            // URLEncoder encodes form-style: a redirect of "a b/c" goes out as "a+b%2Fc".
            append("?redirectUrl=").append(URLEncoder.encode(redirectUrl, "UTF-8"))
            deviceId?.let { append("&device_id=").append(URLEncoder.encode(it, "UTF-8")) }
        }
    }

    /**
     * Needs no pending data; the session creator stores the params and deletes any pending
     * sign-in.
     */
    override suspend fun createSessionFromSso(homeServerConnectionConfig: HomeServerConnectionConfig, credentials: Credentials): Session {
        return sessionCreator.createSession(credentials, homeServerConnectionConfig, LoginType.SSO)
    }

    override suspend fun directAuthentication(
            homeServerConnectionConfig: HomeServerConnectionConfig,
            matrixId: String,
            password: String,
            initialDeviceName: String,
            deviceId: String?,
    ): Session {
        // Resolves and saves the config as getLoginFlow would, but checks neither versions nor
        // flows, and the one-shot wizard is not cached.
        val config = resolveWellKnown(homeServerConnectionConfig)
        pendingSessionStore.savePendingSessionData(PendingSessionData(config))
        return DefaultLoginWizard(buildAuthAPI(config), sessionCreator, pendingSessionStore, LoginType.DIRECT)
                .login(matrixId, password, initialDeviceName, deviceId)
    }

    override suspend fun getWellKnownHomeServerUrl(matrixId: String): String? {
        // Everything after the first colon is the domain: "@u:host:8448" gives "host:8448", and an
        // id without a colon, or ending in one, gives null.
        val domain = matrixId.substringAfter(':', "").takeIf { it.isNotEmpty() } ?: return null
        val authAPI = retrofitFactory.create(okHttpClient, "https://$domain/").create(AuthAPI::class.java)
        return wellKnownBaseUrl(authAPI, "https://$domain/.well-known/matrix/client")
    }

    /**
     * A homeserver's domain may delegate to another base URL through its well-known document;
     * when it does, and that URL serves the API, the delegate is used.
     */
    private suspend fun resolveWellKnown(config: HomeServerConnectionConfig): HomeServerConnectionConfig {
        val base = config.homeServerUriBase.trimEnd('/')
        val authAPI = buildAuthAPI(config)
        // No document, no base URL in it, or any failure keeps the given config.
        val delegated = wellKnownBaseUrl(authAPI, "$base/.well-known/matrix/client")?.trimEnd('/') ?: return config
        // Compared after trimming slashes, so a base "B/" and a delegate "B" count as the same.
        if (delegated == base) return config
        val candidate = config.copy(homeServerUri = android.net.Uri.parse(delegated), homeServerUriBase = delegated)
        // Only whether the versions request succeeds counts here; getLoginFlow checks the
        // versions' content afterwards.
        val serves = runCatching { executeRequest(null) { buildAuthAPI(candidate).versions() } }.isSuccess
        return if (serves) candidate else config
    }

    private suspend fun wellKnownBaseUrl(authAPI: AuthAPI, url: String): String? {
        val wellKnown = runCatching { executeRequest(null) { authAPI.getWellKnown(url) } }.getOrNull() ?: return null
        return wellKnown.homeServer?.baseURL
    }

    private fun buildAuthAPI(config: HomeServerConnectionConfig): AuthAPI {
        return retrofitFactory.create(okHttpClient, config.homeServerUriBase).create(AuthAPI::class.java)
    }

    private fun Map<String, Any?>.toSsoIdentityProvider(): SsoIdentityProvider? {
        // A missing or non-string id drops the entry; name, icon and brand become null when absent
        // or not strings.
        val id = this["id"] as? String ?: return null
        return SsoIdentityProvider(id, this["name"] as? String, this["icon"] as? String, this["brand"] as? String)
    }
}
