package org.gallarel.android.sdk.internal.network

import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.getRetryDelay
import org.gallarel.android.sdk.api.failure.isLimitExceededError
import timber.log.Timber

/**
 * Runs one API call, mapping what it throws to [Failure]. Network errors and rate limits are
 * retried [maxRetriesCount] times, waiting longer each time or as long as the server asks.
 */
suspend inline fun <DATA> executeRequest(
        globalErrorReceiver: GlobalErrorHandler?,
        canRetry: Boolean = false,
        maxDelayBeforeRetry: Long = 32_000L,
        maxRetriesCount: Int = 4,
        noinline requestBlock: suspend () -> DATA
): DATA {
    var currentRetryCount = 0
    var currentDelay = 1_000L
    while (true) {
        try {
            return requestBlock()
        } catch (throwable: Throwable) {
            val exception = throwable.toFailure(globalErrorReceiver)
            Timber.d("Exception when executing request: %s", exception.toString())
            currentRetryCount++
            val retriable = exception is Failure.NetworkConnection || exception.isLimitExceededError()
            if (canRetry && retriable && currentRetryCount < maxRetriesCount) {
                val wait = if (exception.isLimitExceededError()) exception.getRetryDelay(currentDelay) else currentDelay
                delay(wait.coerceAtMost(maxDelayBeforeRetry))
                currentDelay = (currentDelay * 2L).coerceAtMost(maxDelayBeforeRetry)
            } else {
                throw exception
            }
        }
    }
}
