/*
 * Fetches any URL as text and keeps the last good answer for each URL in the global database. A
 * fresh response overwrites the cached row together with its time. When the network fails or the
 * server answers with an error status, the cached copy is returned instead, and the failure is
 * thrown only when nothing is cached.
 */
package org.gallarel.android.sdk.internal.raw

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl
import java.io.IOException

class DefaultRawService(
        private val okHttpClient: OkHttpClient,
        private val globalDatabase: GlobalSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
) : RawService {

    override suspend fun getUrl(url: String): String = withContext(dispatcher) {
        try {
            // use closes the response on both paths. A non-2xx status is thrown as an
            // OtherServerError carrying the body text, so it takes the same cache fallback as a
            // network error.
            val data = okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw Failure.OtherServerError(response.body?.string().orEmpty(), response.code)
                response.body?.string().orEmpty()
            }
            globalDatabase.rawCacheQueries.upsert(System.currentTimeMillis(), url, data)
            data
        } catch (failure: IOException) {
            cached(url) ?: throw failure
        } catch (failure: Failure) {
            cached(url) ?: throw failure
        }
    }

    override suspend fun clearCache() = withContext(dispatcher) { globalDatabase.rawCacheQueries.deleteAll() }

    private fun cached(url: String): String? =
            globalDatabase.rawCacheQueries.selectByUrl(url) { _, data, _ -> data }.executeAsOneOrNull()
}
