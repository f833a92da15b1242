package org.gallarel.android.sdk.api.session.media

/** The preview of a web link as the homeserver gives it: the page's Open Graph title, site, description and image. */
data class PreviewUrlData(
        val url: String,
        val mxcUrl: String?,
        val siteName: String?,
        val title: String?,
        val description: String?,
        val imageHeight: Int?,
        val imageWidth: Int?,
)

/** How long a preview is taken from the cache rather than asked for again. */
sealed class CacheStrategy {
    object NoCache : CacheStrategy()

    /** A cached preview younger than [validityDurationInMillis]; an older one serves when the server fails, unless [strict]. */
    data class TtlCache(val validityDurationInMillis: Long, val strict: Boolean) : CacheStrategy()

    object InfiniteCache : CacheStrategy()
}
