package im.vector.app.features.auth

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds a request that the server wants the user to authenticate again for, until the screen
 * hands in the password (or the user gives up).
 */
class PendingAuthHandler @Inject constructor(
        private val matrix: Matrix,
        private val activeSessionHolder: ActiveSessionHolder,
) {
    private var pendingAuth: UIABaseAuth? = null
    private var uiaContinuation: Continuation<UIABaseAuth>? = null

    /** An interceptor that keeps the server's request here and tells [onAuthNeeded] about it. */
    fun interceptor(onAuthNeeded: (errCode: String?) -> Unit) = object : UserInteractiveAuthInterceptor {
        override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) {
            pendingAuth = UserPasswordAuth(session = flowResponse.session)
            uiaContinuation = promise
            onAuthNeeded(errCode)
        }
    }

    /** Answers the pending request with the user's password. */
    fun passwordAuthDone(password: String) {
        val auth = (pendingAuth as? UserPasswordAuth)?.copy(password = password, user = activeSessionHolder.getActiveSession().myUserId)
        val continuation = uiaContinuation
        pendingAuth = null
        uiaContinuation = null
        if (auth != null) continuation?.resume(auth)
    }

    fun reAuthCancelled() {
        val continuation = uiaContinuation
        pendingAuth = null
        uiaContinuation = null
        continuation?.resumeWithException(IllegalStateException("Authentication cancelled"))
    }
}
