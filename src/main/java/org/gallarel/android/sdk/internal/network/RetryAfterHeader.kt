package org.gallarel.android.sdk.internal.network

import org.gallarel.android.sdk.api.failure.MatrixError
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Returns this error with [MatrixError.retryAfterMillis] filled from a `Retry-After` header value, if absent and parseable. */
fun MatrixError.withRetryAfterHeader(retryAfterHeader: String?): MatrixError {
    // A value already in the error wins over the header.
    if (retryAfterMillis != null || retryAfterHeader == null) return this

    val header = retryAfterHeader.trim()
    // Seconds come first, so "120" gives 120000 ms. Otherwise the value is an HTTP date minus now,
    // and past dates give 0.
    val millis = header.toLongOrNull()?.let { (it * 1000).coerceAtLeast(0L) } ?: header.parseHttpDate()?.time?.minus(System.currentTimeMillis())?.coerceAtLeast(0L)

    return if (millis != null) copy(retryAfterMillis = millis) else this
}

/** Parses the RFC 1123 `Retry-After` date format, or `null` if unparsable. */
private fun String.parseHttpDate(): Date? =
    runCatching {
        // Locale.US matches the English day and month names.
        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        format.parse(this)
    }
        .onFailure { Timber.w(it, "Unparsable Retry-After header") }
        .getOrNull()

/** Provides the one [ApiInterceptor] of the SDK graph (the graph caches what it gives). */
@JvmField
val INSTANCE: dagger.internal.Provider<ApiInterceptor> = dagger.internal.Provider { ApiInterceptor() }
