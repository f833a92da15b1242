package org.gallarel.android.sdk.api.auth.data

import android.net.Uri

/**
 * Where a homeserver is reached: its base URL, the mirrors that serve it too, and the identity
 * server the account uses.
 */
data class HomeServerConnectionConfig(
        @JvmField val homeServerUri: Uri,
        @JvmField val homeServerUriBase: String = homeServerUri.toString(),
        @JvmField val identityServerUri: Uri? = null,
        /** Other base URLs of the same homeserver, tried in order when the first fails. */
        @JvmField val homeServerMirrorUris: List<String> = emptyList(),
) {
    class Builder {
        private var homeServerUri: Uri? = null
        private var identityServerUri: Uri? = null

        fun withHomeServerUri(uri: String): Builder = apply { homeServerUri = Uri.parse(uri) }
        fun withIdentityServerUri(uri: String?): Builder = apply { identityServerUri = uri?.let { Uri.parse(it) } }

        fun build(): HomeServerConnectionConfig {
            val uri = checkNotNull(homeServerUri) { "Homeserver URI is null" }
            require(uri.scheme == "http" || uri.scheme == "https") { "Invalid homeserver URI: $uri" }
            return HomeServerConnectionConfig(homeServerUri = uri, identityServerUri = identityServerUri)
        }
    }
}
