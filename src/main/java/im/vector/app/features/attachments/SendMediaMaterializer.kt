/*
 * Replaces attachments whose uris point at other apps' content providers with file uris into a
 * private cache the app owns. Each foreign attachment is copied on the IO dispatcher, and cache
 * files older than seven days are pruned before each copy.
 */
package im.vector.app.features.attachments

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import timber.log.Timber
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SendMediaMaterializer @Inject constructor(
        private val context: Context,
) {

    companion object {
        private const val CACHE_DIR = "send_cache"
        private val MAX_AGE_MS = TimeUnit.DAYS.toMillis(7)
    }

    /**
     * Copies attachments shared from other apps' content providers into a local cache file,
     * pruning cached files older than [MAX_AGE_MS]. On failure the original uri is kept.
     */
    suspend fun materialize(attachments: List<ContentAttachmentData>): List<ContentAttachmentData> = withContext(Dispatchers.IO) {
        attachments.map { attachment ->
            val uri = Uri.parse(attachment.queryUri)
            // Non-content uris and authorities starting with this app's package name pass through
            // unchanged.
            if (uri.scheme != ContentResolver.SCHEME_CONTENT ||
                    uri.authority?.startsWith(context.packageName) == true) {
                return@map attachment
            }
            runCatching {
                val cacheDir = File(context.filesDir, CACHE_DIR).apply { mkdirs() }
                val minAge = System.currentTimeMillis() - MAX_AGE_MS
                // If listFiles returns null, for example because the directory is unreadable,
                // pruning is skipped.
                cacheDir.listFiles()?.forEach { if (it.lastModified() < minAge) it.delete() }

                // Random names keep duplicate attachments from overwriting each other.
                val target = File(cacheDir, UUID.randomUUID().toString())
                // A null stream keeps the original attachment, and so does a thrown exception,
                // through getOrDefault.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                } ?: return@map attachment
                attachment.copy(queryUri = Uri.fromFile(target).toString())
            }
                    .onFailure { Timber.w(it, "Failed to materialize attachment, sending with the original uri") }
                    .getOrDefault(attachment)
        }
    }
}
