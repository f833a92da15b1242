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
)
