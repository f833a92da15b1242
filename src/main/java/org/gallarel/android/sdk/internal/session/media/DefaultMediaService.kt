/*
 * Gives callers one entry point for link previews by forwarding each call to its task: extraction
 * to UrlsExtractor, typed and cached previews to DefaultGetPreviewUrlTask, the raw server map to
 * DefaultGetRawPreviewUrlTask, and clearing to DefaultClearPreviewUrlCacheTask.
 */
package org.gallarel.android.sdk.internal.session.media

import org.gallarel.android.sdk.api.session.media.CacheStrategy
import org.gallarel.android.sdk.api.session.media.PreviewUrlData

/** The previews of the web links that messages carry. */
internal class DefaultMediaService(
        private val clearPreviewUrlCacheTask: DefaultClearPreviewUrlCacheTask,
        private val getPreviewUrlTask: DefaultGetPreviewUrlTask,
        private val getRawPreviewUrlTask: DefaultGetRawPreviewUrlTask,
        private val urlsExtractor: UrlsExtractor,
) {
    fun extractUrls(text: CharSequence): List<String> = urlsExtractor.extract(text)

    suspend fun getPreviewUrl(url: String, timestamp: Long?, cacheStrategy: CacheStrategy): PreviewUrlData =
            getPreviewUrlTask.execute(DefaultGetPreviewUrlTask.Params(url, timestamp, cacheStrategy))

    /**
     * Bypasses the cache table: every call reaches the homeserver.
     */
    suspend fun getRawPreviewUrl(url: String, timestamp: Long?): Map<String, Any> =
            getRawPreviewUrlTask.execute(DefaultGetRawPreviewUrlTask.Params(url, timestamp))

    suspend fun clearCache() = clearPreviewUrlCacheTask.execute()
}
