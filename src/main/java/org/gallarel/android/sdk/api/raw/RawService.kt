package org.gallarel.android.sdk.api.raw

/** Fetches plain documents from the web, kept in a cache that outlives sessions. */
interface RawService {
    /** The document at [url]: from the network, or from the cache when the network fails. */
    suspend fun getUrl(url: String): String

    /** The `.well-known/matrix/client` document of [domain]. */
    suspend fun getWellknown(domain: String): String = getUrl("https://$domain/.well-known/matrix/client")

    suspend fun clearCache()
}
