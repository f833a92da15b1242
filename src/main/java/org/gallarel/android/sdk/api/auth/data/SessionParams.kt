package org.gallarel.android.sdk.api.auth.data

/** A signed-in session: its credentials, where its homeserver is, and whether its token is still valid. */
data class SessionParams(
        @JvmField val credentials: Credentials,
        @JvmField val homeServerConnectionConfig: HomeServerConnectionConfig,
        @JvmField val isTokenValid: Boolean,
        @JvmField val loginType: LoginType,
) {
    @JvmField val userId: String = credentials.userId

    @JvmField val deviceId: String? = credentials.deviceId

    @JvmField val homeServerUrl: String = homeServerConnectionConfig.homeServerUri.toString()

    @JvmField val homeServerUrlBase: String = homeServerConnectionConfig.homeServerUriBase
}
