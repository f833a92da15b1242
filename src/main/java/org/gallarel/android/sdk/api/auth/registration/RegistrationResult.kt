package org.gallarel.android.sdk.api.auth.registration

import org.gallarel.android.sdk.api.session.Session

/** What one registration step ends with: a signed-in session, or the stages still missing. */
sealed class RegistrationResult {
    data class Success(val session: Session) : RegistrationResult()
    data class FlowResponse(val flowResult: FlowResult) : RegistrationResult()
}
