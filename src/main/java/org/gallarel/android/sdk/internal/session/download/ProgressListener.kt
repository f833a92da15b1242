package org.gallarel.android.sdk.internal.session.download

/** Hears the bytes of a download read so far, or its failure, by URL. */
interface ProgressListener {
    fun update(url: String, bytesRead: Long, contentLength: Long, done: Boolean)

    fun error(url: String, errorCode: Int)
}
