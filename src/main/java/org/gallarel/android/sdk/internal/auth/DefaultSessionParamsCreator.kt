package org.gallarel.android.sdk.internal.auth

import android.net.Uri
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import javax.inject.Inject

/** Builds the params of a new session from the credentials the homeserver answered with. */
class DefaultSessionParamsCreator @Inject constructor(
        private val isValidClientServerApiTask: DefaultIsValidClientServerApiTask,
) {
    suspend fun create(credentials: Credentials, homeServerConnectionConfig: HomeServerConnectionConfig, loginType: LoginType): SessionParams {
        val config = homeServerConnectionConfig.withHomeServerFrom(credentials)
        return SessionParams(credentials, config, isTokenValid = true, loginType = loginType)
    }

    /**
     * A homeserver may name another URL for itself in its answer; it is taken when it serves the
     * API, the URL the user typed is kept otherwise.
     */
    private suspend fun HomeServerConnectionConfig.withHomeServerFrom(credentials: Credentials): HomeServerConnectionConfig {
        val advertised = credentials.homeServer
                ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
                ?.trimEnd('/')
                ?: return this
        if (advertised == homeServerUriBase.trimEnd('/')) return this
        val candidate = copy(homeServerUri = Uri.parse(advertised), homeServerUriBase = advertised)
        return if (runCatching { isValidClientServerApiTask.execute(candidate) }.getOrDefault(false)) candidate else this
    }
}
