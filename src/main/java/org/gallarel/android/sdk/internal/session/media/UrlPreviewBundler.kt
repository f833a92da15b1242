package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.Clock
import timber.log.Timber

/**
 * The previews of the links of a text being composed, fetched ahead of its sending and kept a while in [cache]: the homeserver
 * makes them in a clear room, the device in an encrypted one (so that the homeserver does not learn the links).
 * [graphPart] is the classId-5 part of the merged `SessionGraphPart` that the graph hands in.
 */
internal class UrlPreviewBundler(
        private val userId: String,
        private val urlsExtractor: UrlsExtractor,
        private val urlPreviewFetcher: UrlPreviewFetcher,
        private val homeServerUrlPreviewFetcher: HomeServerUrlPreviewFetcher,
        private val fileUploader: FileUploader,
        private val cache: UrlPreviewBundleCache,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val localEchoRepository: LocalEchoRepository,
        private val taskExecutor: TaskExecutor,
        private val clock: Clock,
        private val graphPart: Any,
) {
    fun prefetch(text: CharSequence, encrypted: Boolean) {
        val urls = urlsExtractor.extract(text).takeIf { it.isNotEmpty() } ?: return
        taskExecutor.executorScope.launch {
            urls.forEach { url -> runCatching { preview(url, encrypted) }.onFailure { Timber.w(it, "No preview of $url") } }
        }
    }

    suspend fun preview(url: String, encrypted: Boolean): Map<*, *>? =
            cache.getOrBuild(UrlPreviewBundleCache.Key(url, onDevice = encrypted, encrypted = encrypted)) {
                if (encrypted) urlPreviewFetcher.fetch(url) else homeServerUrlPreviewFetcher.fetch(url)
            }
}
