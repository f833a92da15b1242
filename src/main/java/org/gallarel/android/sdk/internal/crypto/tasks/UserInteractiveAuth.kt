package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Runs a request that may need interactive auth: while the server answers with the stages to
 * complete, the interceptor gives the auth of the next one (with the server's session), and the
 * request is sent again with it. Without an interceptor the first such answer is the failure.
 */
internal suspend fun <T> withUserInteractiveAuth(
        globalErrorReceiver: GlobalErrorHandler,
        initialAuth: UIABaseAuth?,
        interceptor: UserInteractiveAuthInterceptor?,
        request: suspend (auth: Map<String, Any?>?) -> T
): T {
    var auth = initialAuth
    while (true) {
        try {
            @Suppress("UNCHECKED_CAST")
            return executeRequest(globalErrorReceiver) { request(auth?.asMap() as Map<String, Any?>?) }
        } catch (failure: Failure.RegistrationFlowError) {
            interceptor ?: throw failure
            val flow = failure.registrationFlowResponse
            // A flow answer to a request that carried auth means that auth was refused.
            val errorCode = if (auth?.hasAuthInfo() == true) "M_FORBIDDEN" else null
            val next = suspendCoroutine<UIABaseAuth> { interceptor.performStage(flow, errorCode, it) }
            auth = flow.session?.let { next.copyWithSession(it) } ?: next
        }
    }
}
