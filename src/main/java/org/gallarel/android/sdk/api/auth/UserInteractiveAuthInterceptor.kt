package org.gallarel.android.sdk.api.auth

import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import kotlin.coroutines.Continuation

/** Asked by the SDK when a request needs the user to authenticate again (for example to delete a device). */
interface UserInteractiveAuthInterceptor {
    /** Resumes [promise] with the auth to send, or with an exception to give up. */
    fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>)
}
