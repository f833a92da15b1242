package im.vector.app.features.settings.useragent.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads the user-agent data sources. A source answered before is asked again with its entity
 * tag; an unchanged one answers 304 and [get] throws [UaNotModified].
 */
open class UaHttp(private val client: OkHttpClient) {
    private val etags = ConcurrentHashMap<String, String>()

    open suspend fun get(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).apply { etags[url]?.let { header("If-None-Match", it) } }.build()
        client.newCall(request).execute().use { response ->
            if (response.code == 304) throw UaNotModified(url)
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.header("ETag")?.let { etags[url] = it }
            response.body?.string().orEmpty()
        }
    }
}
