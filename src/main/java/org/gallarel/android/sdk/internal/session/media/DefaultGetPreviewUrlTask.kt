/*
 * Answers preview requests from the homeserver or from a per-URL row of the session database, as
 * the cache strategy decides. fetch maps the server's Open Graph keys, cached reads a row and
 * checks its age, and store upserts a row stamped with the current time that later age checks
 * compare against.
 */
package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.media.CacheStrategy
import org.gallarel.android.sdk.api.session.media.PreviewUrlData
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** The homeserver's preview of a link, kept in the session database as [CacheStrategy] says. */
internal class DefaultGetPreviewUrlTask(
        private val mediaAPIProvider: MediaAPIProvider,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") stores: SessionStores,
) {
    data class Params(val url: String, val timestamp: Long?, val cacheStrategy: CacheStrategy)

    suspend fun execute(params: Params): PreviewUrlData = when (val strategy = params.cacheStrategy) {
        /**
         * NoCache neither reads nor writes the table.
         */
        CacheStrategy.NoCache -> fetch(params)
        /**
         * A row of any age counts; a miss stores the fresh result before returning it.
         */
        CacheStrategy.InfiniteCache -> cached(params.url, null) ?: fetch(params).also { store(it, params.url) }
        is CacheStrategy.TtlCache -> cached(params.url, strategy.validityDurationInMillis) ?: try {
            // A row older than validityDurationInMillis is a miss: with 60000, one stored 90 s ago
            // leads to a fetch.
            fetch(params).also { store(it, params.url) }
        } catch (failure: Throwable) {
            // Strict: the failure propagates even when a stale row exists.
            if (strategy.strict) throw failure
            // Otherwise any stale row is returned; with no row the original failure is rethrown.
            cached(params.url, null) ?: throw failure
        }
    }

    private suspend fun fetch(params: Params): PreviewUrlData {
        val json = executeRequest(globalErrorReceiver) { mediaAPIProvider.getPreviewUrlData(params.url, params.timestamp) }
        // Sizes may come as JSON numbers or as strings: 640 and "640" give 640, while "640px" or a
        // missing key give null.
        fun int(key: String) = (json[key] as? Number)?.toInt() ?: (json[key] as? String)?.toIntOrNull()
        return PreviewUrlData(json["og:url"] as? String ?: params.url, json["og:image"] as? String, json["og:site_name"] as? String,
                json["og:title"] as? String, json["og:description"] as? String, int("og:image:height"), int("og:image:width"))
    }

    /** The cached preview of [url], when there is one younger than [maxAge] (any age when null). */
    private suspend fun cached(url: String, maxAge: Long?): PreviewUrlData? = withContext(dispatcher) {
        // The row is kept only when now minus last_updated_timestamp is strictly below maxAge:
        // with 1000, a row 999 ms old is used and one 1000 ms old is not.
        database.previewUrlCacheQueries.selectByUrl(url).executeAsOneOrNull()
    }?.takeIf { maxAge == null || System.currentTimeMillis() - it.last_updated_timestamp < maxAge }?.let {
        PreviewUrlData(it.url_from_server ?: url, it.mxc_url, it.site_name, it.title, it.description, it.image_height?.toInt(), it.image_width?.toInt())
    }

    private suspend fun store(data: PreviewUrlData, url: String) = database.awaitDbTransaction(dispatcher) {
        database.previewUrlCacheQueries.upsertPreviewUrlCache(url, data.url, data.siteName, data.title, data.description, data.mxcUrl,
                data.imageWidth?.toLong(), data.imageHeight?.toLong(), System.currentTimeMillis())
    }
}
