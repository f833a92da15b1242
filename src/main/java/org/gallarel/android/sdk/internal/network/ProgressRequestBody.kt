/*
 * Wraps a request body so that an upload reports its progress. writeTo puts a counting sink
 * between the delegate and OkHttp's sink, and each chunk that passes through calls the listener
 * with the running count and the delegate's length.
 */
package org.gallarel.android.sdk.internal.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/** Sends [delegate] while telling [listener] how many of its bytes went out. */
class ProgressRequestBody(
        private val delegate: RequestBody,
        private val listener: Listener,
) : RequestBody() {

    fun interface Listener {
        fun onProgress(current: Long, total: Long)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        // The count is raised after super.write, so a reported byte has already been handed on.
        // The total is -1 when the delegate's length is unknown.
        val countingSink = object : ForwardingSink(sink as Sink) {
            var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onProgress(written, total)
            }
        }
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // The flush pushes the last buffered bytes through the counting sink, so the final report
        // reaches the total.
        bufferedSink.flush()
    }
}
