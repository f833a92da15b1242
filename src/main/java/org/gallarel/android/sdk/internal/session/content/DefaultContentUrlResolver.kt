package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.network.ensureTrailingSlash
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported

/** Turns mxc URIs into the homeserver's HTTP URLs, and names where uploads go. */
class DefaultContentUrlResolver(
        homeServerConnectionConfig: HomeServerConnectionConfig,
        @Suppress("unused") private val contentScannerService: DisabledContentScannerService,
        private val isAuthenticatedMediaSupported: DefaultIsAuthenticatedMediaSupported
) {
    private val baseUrl = homeServerConnectionConfig.homeServerUriBase.ensureTrailingSlash()

    /** Uploads have no authenticated-media path: they always go to the media API. */
    val uploadUrl = baseUrl + "_matrix/media/v3/upload"

    /** The URL to download [contentUrl] at, or null when it is no mxc URI. */
    fun resolveFullSize(contentUrl: String?): String? = resolve(contentUrl, "download", "")

    /** The URL of a server-made thumbnail of [contentUrl], [width] by [height] at most. */
    fun resolveThumbnail(contentUrl: String?, width: Int, height: Int, method: String = "scale"): String? =
            resolve(contentUrl, "thumbnail", "?width=$width&height=$height&method=$method")

    /** True when the URLs this resolver makes need the access token. */
    fun requiresAuthentication(): Boolean = isAuthenticatedMediaSupported()

    private fun resolve(contentUrl: String?, kind: String, query: String): String? {
        if (contentUrl == null || !contentUrl.startsWith(MXC_PREFIX)) return null
        val prefix = if (isAuthenticatedMediaSupported()) "_matrix/client/v1/media/" else "_matrix/media/v3/"
        // The server name and media id stay as they are; a fragment is not part of the media id.
        return baseUrl + prefix + kind + "/" + contentUrl.removePrefix(MXC_PREFIX).substringBefore('#') + query
    }

    companion object {
        private const val MXC_PREFIX = "mxc://"
    }
}
