package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.sql.PreviewUrlCacheSelectByUrlCursorMapper
import org.gallarel.android.sdk.internal.database.sql.PreviewUrlCacheSelectByUrlRowFactory
import org.gallarel.android.sdk.internal.database.sql.PreviewUrlCacheUpsertBinder
import org.gallarel.android.sdk.internal.database.sql.`PreviewUrlCacheQueries$SelectByUrlQuery`
import org.gallarel.android.sdk.internal.database.sql.Preview_url_cache
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * A link's preview as the homeserver makes it, kept in the session's preview cache: a cached
 * preview is given again unless [Params.useCache] is off.
 */
internal class DefaultGetPreviewUrlTask(
        private val mediaAPIProvider: MediaAPIProvider,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
) {
    data class Params(val url: String, val timestamp: Long?, val useCache: Boolean = true)

    suspend fun execute(params: Params): Preview_url_cache {
        val queries = database.previewUrlCacheQueries
        if (params.useCache) {
            withContext(dispatcher) {
                `PreviewUrlCacheQueries$SelectByUrlQuery`(queries, params.url, PreviewUrlCacheSelectByUrlCursorMapper(PreviewUrlCacheSelectByUrlRowFactory))
                        .executeAsOneOrNull()
            }?.let { return it }
        }
        val data = executeRequest(globalErrorReceiver) { mediaAPIProvider.getPreviewUrlData(params.url, params.timestamp) }
        val dimension = { key: String -> (data[key] as? Number)?.toLong() }
        val row = Preview_url_cache(params.url, data["og:url"] as? String, data["og:site_name"] as? String, data["og:title"] as? String,
                data["og:description"] as? String, data["og:image"] as? String, dimension("og:image:width"), dimension("og:image:height"),
                System.currentTimeMillis())
        withContext(dispatcher) {
            queries.driver.execute(null, "INSERT OR REPLACE INTO preview_url_cache VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 9,
                    PreviewUrlCacheUpsertBinder(row.url, row.url_from_server, row.site_name, row.title, row.description, row.mxc_url,
                            row.image_width, row.image_height, row.last_updated_timestamp))
            queries.driver.notifyListeners("preview_url_cache")
        }
        return row
    }
}
