package org.gallarel.android.sdk.internal.network

import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.task.TaskExecutor
import timber.log.Timber

/**
 * Sees every failed request of a session: an unknown or missing access token invalidates the
 * stored one, and the listener (the session) is told so that the app can sign in again.
 */
class GlobalErrorHandler(
        private val taskExecutor: TaskExecutor,
        private val sessionParamsStore: SqlSessionParamsStore,
        private val sessionId: String,
) {
    var listener: Listener? = null

    fun handleGlobalError(globalError: GlobalError) {
        Timber.e("Global error received: %s", globalError)
        if (globalError is GlobalError.InvalidToken && globalError.softLogout) {
            // The token is kept, only flagged, so the same device can sign in again.
            taskExecutor.executorScope.launch(taskExecutor.dispatchers.io) {
                sessionParamsStore.setTokenInvalid(sessionId)
            }
        }
        listener?.onGlobalError(globalError)
    }

    interface Listener {
        fun onGlobalError(globalError: GlobalError)
    }
}

/** Errors that concern the whole session rather than one request. */
sealed class GlobalError {
    data class InvalidToken(val softLogout: Boolean) : GlobalError()
    data class ConsentNotGivenError(val consentUri: String) : GlobalError()
}

/** The session-wide error a server error stands for, if any. */
fun Failure.ServerError.toGlobalError(): GlobalError? = when {
    httpCode == 401 && error.code == MatrixError.M_UNKNOWN_TOKEN -> GlobalError.InvalidToken(error.isSoftLogout == true)
    error.code == MatrixError.M_CONSENT_NOT_GIVEN && error.consentUri != null -> GlobalError.ConsentNotGivenError(error.consentUri)
    else -> null
}
