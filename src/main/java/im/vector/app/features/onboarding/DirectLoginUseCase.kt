/*
 * Signs a user in with a password, taking the homeserver from the well-known lookup of the
 * username and falling back to the config passed in. Any exception, including no homeserver found,
 * comes back as a failed Result instead of being thrown.
 */
package im.vector.app.features.onboarding

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Signs in with a full user id, on the homeserver its domain names in its well-known document,
 * else on the homeserver already chosen.
 */
class DirectLoginUseCase @Inject constructor(
        private val authenticationService: AuthenticationService,
        private val stringProvider: StringProvider,
) {

    suspend fun execute(action: OnboardingAction.AuthenticateAction.Login, homeServerConfig: HomeServerConnectionConfig?): Result<Session> = runCatching {
        // A failed well-known lookup counts as none, so the passed config is tried instead of
        // failing the login.
        val wellKnownUrl = runCatching { authenticationService.getWellKnownHomeServerUrl(action.username) }.getOrNull()
        // Order is the well-known url first, then the given config; with neither, the error
        // message becomes the Result's failure.
        val config = wellKnownUrl?.let { HomeServerConnectionConfig(android.net.Uri.parse(it)) }
                ?: homeServerConfig
                ?: throw IllegalStateException(stringProvider.getString(R.string.login_error_homeserver_not_found))
        authenticationService.directAuthentication(config, action.username, action.password, action.initialDeviceName)
    }
}
