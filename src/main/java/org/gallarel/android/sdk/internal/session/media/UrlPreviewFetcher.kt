/*
 * Downloads the page on the IO dispatcher with OkHttp and parses it with Jsoup into an Open Graph
 * map, or null when nothing usable is found.
 */
package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.jsoup.Jsoup

/** A link's preview made on the device: the page's Open Graph tags, its title as "og:title" when it has none. */
internal class UrlPreviewFetcher(
        private val okHttpClient: OkHttpClient,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    suspend fun fetch(url: String): Map<String, Any>? = withContext(coroutineDispatchers.io) {
        // use closes the response on every path; a failed status or a body whose subtype is not
        // html gives null.
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.takeIf { response.isSuccessful && it.contentType()?.subtype == "html" } ?: return@use null
            val document = Jsoup.parse(body.string(), url)
            // When a property repeats, the last tag's content wins.
            val tags = document.select("meta[property^=og:]").associate { it.attr("property") to it.attr("content") as Any }
            val title = document.title().takeIf { it.isNotBlank() && "og:title" !in tags }
            (tags + listOfNotNull(title?.let { "og:title" to it })).takeIf { it.isNotEmpty() }
        }
    }
}
