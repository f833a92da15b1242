package org.gallarel.android.sdk.api.failure

fun Throwable.isLimitExceededError() = this is Failure.ServerError &&
        httpCode == 429 &&
        error.code == MatrixError.M_LIMIT_EXCEEDED

/** Transient failures: rate limits, network errors and 5xx answers. */
fun Throwable.shouldBeRetried() = this is Failure.NetworkConnection ||
        isLimitExceededError() ||
        (this is Failure.ServerError && httpCode >= 500) ||
        (this is Failure.OtherServerError && httpCode >= 500)

/** The delay the server asked for, or [defaultValue] when it did not say. */
fun Throwable.getRetryDelay(defaultValue: Long): Long {
    return (this as? Failure.ServerError)
            ?.error
            ?.takeIf { it.code == MatrixError.M_LIMIT_EXCEEDED }
            ?.retryAfterMillis
            ?: defaultValue
}
