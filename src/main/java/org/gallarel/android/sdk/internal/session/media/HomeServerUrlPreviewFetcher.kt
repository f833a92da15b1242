/*
 * Asks the homeserver for a link's raw Open Graph map on the IO dispatcher and, when the map names
 * an image, adds a download URL for it from the content URL resolver.
 */
package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver

/** A link's preview as the homeserver makes it; its image (an mxc URI) also as a download URL ("og:image:http"). */
internal class HomeServerUrlPreviewFetcher(
        private val getRawPreviewUrlTask: DefaultGetRawPreviewUrlTask,
        private val contentUrlResolver: DefaultContentUrlResolver,
        private val okHttpClient: OkHttpClient,
        private val accessTokenProvider: AccessTokenProvider,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    suspend fun fetch(url: String): Map<String, Any>? = withContext(coroutineDispatchers.io) {
        // An empty answer becomes null, so there is no preview rather than an empty map.
        val preview = getRawPreviewUrlTask.execute(DefaultGetRawPreviewUrlTask.Params(url, null)).takeIf { it.isNotEmpty() }
        val image = contentUrlResolver.resolveFullSize(preview?.get("og:image") as? String)
        // The key is added only when both the preview and a resolved image exist.
        if (preview != null && image != null) preview + ("og:image:http" to image) else preview
    }
}
