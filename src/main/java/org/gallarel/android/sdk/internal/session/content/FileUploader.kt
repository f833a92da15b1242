/*
 * Takes media from a file, a byte array or a content URI and sends it all through the private
 * upload, which checks the size limit, posts the body and parses the JSON reply. uploadFromUri
 * copies the URI to a scratch file and hands it to uploadFile, which may swap in an Exif-stripped
 * copy for JPEG. Each scratch file is deleted in a finally block by the method that made it, so
 * both go whether the upload succeeds or throws. The HTTP call runs on the IO dispatcher because
 * it blocks.
 */
package org.gallarel.android.sdk.internal.session.content

import android.net.Uri
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.ProgressRequestBody
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.network.toFailure
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Uploads media to the homeserver's content repository and returns its mxc URI. JPEG images lose
 * their sensitive Exif tags first; a file over the server's upload limit fails before any byte
 * is sent.
 */
class FileUploader(
        private val okHttpClient: OkHttpClient,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val homeServerCapabilitiesService: DefaultHomeServerCapabilitiesService,
        private val contentUriResolver: AndroidContentUriResolver,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val imageExifTagRemover: ImageExifTagRemover,
        @Suppress("unused") lightweightSettingsStorage: LightweightSettingsStorage,
        private val contentUrlResolver: DefaultContentUrlResolver,
        moshi: Moshi
) {
    /**
     * Built once and reused to parse every upload reply.
     */
    private val responseAdapter = moshi.adapter(ContentUploadResponse::class.java)

    suspend fun uploadFile(
            file: File,
            filename: String?,
            mimeType: String?,
            progressListener: ProgressRequestBody.Listener? = null
    ): ContentUploadResponse {
        // Only the exact string "image/jpeg" goes through the remover; null or any other MIME type
        // is sent as given. The remover may hand back the same file when it cannot strip the tags.
        val toUpload = if (mimeType == MIME_TYPE_JPEG) imageExifTagRemover.removeSensitiveJpegExifTags(file) else file
        try {
            // The file body's content length is the file's length, which the size check in upload
            // compares with the server limit.
            return upload(toUpload.asRequestBody(mimeType?.toMediaTypeOrNull()), filename, progressListener)
        } finally {
            // Only a copy made by the remover is deleted; the caller's own file is never removed
            // here.
            if (toUpload != file) toUpload.delete()
        }
    }

    suspend fun uploadByteArray(
            byteArray: ByteArray,
            filename: String?,
            mimeType: String?,
            progressListener: ProgressRequestBody.Listener? = null
    ): ContentUploadResponse {
        // A byte array goes straight to upload, with no Exif step even when the MIME type is JPEG.
        return upload(byteArray.toRequestBody(mimeType?.toMediaTypeOrNull()), filename, progressListener)
    }

    /** Uploads the file behind [uri], copied to a scratch file first. */
    suspend fun uploadFromUri(
            uri: Uri,
            filename: String?,
            mimeType: String?,
            progressListener: ProgressRequestBody.Listener? = null
    ): ContentUploadResponse {
        // A null copy becomes a FileNotFoundException that carries the URI's string.
        val copy = contentUriResolver.copyToFile(uri) ?: throw FileNotFoundException(uri.toString())
        try {
            return uploadFile(copy, filename, mimeType, progressListener)
        } finally {
            // Runs after uploadFile returns or throws; uploadFile deletes its own Exif copy, so
            // neither scratch file is left behind.
            copy.delete()
        }
    }

    private suspend fun upload(uploadBody: RequestBody, filename: String?, progressListener: ProgressRequestBody.Listener?): ContentUploadResponse {
        // The capabilities are read again for each upload, so the current limit applies.
        val maxUploadFileSize = homeServerCapabilitiesService.getHomeServerCapabilities().maxUploadFileSize
        // A limit of zero or less turns the check off, and a body whose length is unknown (-1)
        // passes it. With a limit of 10,000,000 bytes and a 12,000,000-byte file, this throws a
        // 413 M_TOO_LARGE error before anything is sent.
        if (maxUploadFileSize > 0 && uploadBody.contentLength() > maxUploadFileSize) {
            throw Failure.ServerError(MatrixError("M_TOO_LARGE", "Cannot upload files larger than $maxUploadFileSize bytes"), 413)
        }
        // The filename goes in as an encoded query parameter, and only when one is given.
        val url = contentUrlResolver.uploadUrl.toHttpUrl().newBuilder()
                .apply { filename?.let { addQueryParameter("filename", it) } }
                .build()
        // Progress is reported only when a listener is given; otherwise the body is sent
        // unwrapped.
        val body = progressListener?.let { ProgressRequestBody(uploadBody, it) } ?: uploadBody
        val request = Request.Builder().url(url).post(body).build()
        // execute() blocks, so the call is moved to the IO dispatcher.
        return withContext(coroutineDispatchers.io) {
            executeRequest(globalErrorReceiver) {
                // use closes the response, and with it the body stream, even when parsing throws.
                okHttpClient.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        // A non-2xx reply becomes a failure built from the body text, the status
                        // code and any Retry-After header.
                        throw toFailure(text, response.code, response.header("Retry-After"), globalErrorReceiver)
                    }
                    // A reply that parses to JSON null becomes an IOException, so callers always
                    // get a response object.
                    responseAdapter.fromJson(text) ?: throw IOException("Empty upload response")
                }
            }
        }
    }

    companion object {
        /**
         * Compared with the caller's MIME type as it is, without normalising case.
         */
        private const val MIME_TYPE_JPEG = "image/jpeg"
    }
}
