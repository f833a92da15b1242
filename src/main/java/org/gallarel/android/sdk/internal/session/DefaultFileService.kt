package org.gallarel.android.sdk.internal.session

import android.content.Context
import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.network.toFailure
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.content.ImageCompressor
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The session's media files: downloads them from the content repository into the session's cache
 * folder, decrypts the encrypted ones into a folder of their own, and uploads the files the user
 * picks. A file already in the cache is not fetched again.
 */
internal class DefaultFileService(
        @Suppress("unused") context: Context,
        sessionCacheDirectory: File,
        private val contentUrlResolver: DefaultContentUrlResolver,
        private val okHttpClient: OkHttpClient,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        @Suppress("unused") clock: DefaultClock,
        private val accessTokenProvider: AccessTokenProvider,
        private val fileUploader: FileUploader,
        @Suppress("unused") imageCompressor: ImageCompressor,
        @Suppress("unused") pendingMediaUploadRegistry: PendingMediaUploadRegistry,
        @Suppress("unused") taskExecutor: TaskExecutor,
) {
    private val downloadFolder = File(sessionCacheDirectory, "files")
    private val decryptedFolder = File(sessionCacheDirectory, "decrypted")

    /**
     * The file of the mxc [url], downloaded first when the cache lacks it, and decrypted with
     * [elementToDecrypt] when it is given. A file whose hash does not match is not kept.
     */
    suspend fun downloadFile(fileName: String, mimeType: String?, url: String?, elementToDecrypt: ElementToDecrypt?): File =
            withContext(coroutineDispatchers.io) {
                val resolvedUrl = contentUrlResolver.resolveFullSize(url) ?: throw IllegalArgumentException("Not a content URL: $url")
                val target = cachedFile(url!!, fileName, elementToDecrypt)
                if (target.exists()) return@withContext target
                // The progress client reports the download under its mxc URL, where the timeline follows it.
                val request = Request.Builder().url(resolvedUrl).header(DownloadProgressInterceptor.DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER, url).apply {
                    if (contentUrlResolver.requiresAuthentication()) accessTokenProvider.getToken()?.let { header("Authorization", "Bearer $it") }
                }.build()
                val bytes = okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw toFailure(response.body?.string().orEmpty(), response.code, response.header("Retry-After"), null)
                    response.body?.bytes() ?: throw IOException("Empty download of $url")
                }
                val content = if (elementToDecrypt == null) bytes else decrypt(bytes, elementToDecrypt)
                target.parentFile?.mkdirs()
                // A scratch file of its own, so that two downloads of one file do not write into each other.
                val part = File.createTempFile("download", ".part", target.parentFile)
                part.writeBytes(content)
                if (!part.renameTo(target)) throw IOException("Cannot keep $fileName")
                target
            }

    fun isFileInCache(mxcUrl: String?, fileName: String, elementToDecrypt: ElementToDecrypt?): Boolean =
            mxcUrl != null && cachedFile(mxcUrl, fileName, elementToDecrypt).exists()

    fun clearCache() {
        downloadFolder.deleteRecursively()
        decryptedFolder.deleteRecursively()
    }

    /** Uploads the file behind the content or file [uri] and gives its mxc URI. */
    suspend fun uploadFile(uri: String, name: String, mimeType: String): String =
            fileUploader.uploadFromUri(Uri.parse(uri), name, mimeType).contentUri

    private fun cachedFile(mxcUrl: String, fileName: String, elementToDecrypt: ElementToDecrypt?): File =
            File(File(if (elementToDecrypt == null) downloadFolder else decryptedFolder, sha256Hex(mxcUrl)), File(fileName).name)

    private fun decrypt(cipherText: ByteArray, element: ElementToDecrypt): ByteArray {
        val hash = MessageDigest.getInstance("SHA-256").digest(cipherText)
        if (Base64.encodeToString(hash, Base64.NO_WRAP or Base64.NO_PADDING) != element.sha256.trimEnd('=')) {
            throw IOException("The hash of the downloaded file does not match")
        }
        val key = Base64.decode(element.k, Base64.URL_SAFE or Base64.NO_WRAP)
        val iv = Base64.decode(element.iv, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(cipherText)
    }

    private fun sha256Hex(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
