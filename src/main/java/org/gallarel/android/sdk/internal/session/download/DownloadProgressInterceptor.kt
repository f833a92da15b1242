package org.gallarel.android.sdk.internal.session.download

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * Reports the progress of the downloads whose request carries [DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER]:
 * the header's value is the key the listener hears, the header itself does not reach the server.
 */
class DownloadProgressInterceptor(private val downloadStateTracker: ProgressListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = request.header(DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER) ?: return chain.proceed(request)
        val response = chain.proceed(request.newBuilder().removeHeader(DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER).build())
        if (!response.isSuccessful) {
            downloadStateTracker.error(key, response.code)
            return response
        }
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, key, downloadStateTracker)).build()
    }

    /** The response body, counting what the reader takes and calling [progressListener] as it goes. */
    private class ProgressResponseBody(
            private val responseBody: ResponseBody,
            private val key: String,
            private val progressListener: ProgressListener
    ) : ResponseBody() {
        private val bufferedSource: BufferedSource by lazy { CountingSource(responseBody.source()).buffer() }

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun contentLength(): Long = responseBody.contentLength()

        override fun source(): BufferedSource = bufferedSource

        private inner class CountingSource(delegate: Source) : ForwardingSource(delegate) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns -1 at the end of the body, which counts as done.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                progressListener.update(key, totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }
    }

    companion object {
        const val DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER = "X-Download-Progress-Key"
    }
}
