package org.gallarel.android.sdk.internal.auth

import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.registration.RegisterThreePid
import org.gallarel.android.sdk.internal.auth.registration.AddThreePidRegistrationResponse

/** What a sign-in or registration under way needs to carry from one step to the next. */
data class PendingSessionData(
        val homeServerConnectionConfig: HomeServerConnectionConfig,
        /** Counts the tokens asked for, so the homeserver can tell a retry from a new request. */
        val sendAttempt: Int = 0,
        val resetPasswordData: ResetPasswordData? = null,
        val currentSession: String? = null,
        val isRegistrationStarted: Boolean = false,
        /** The address given to the registration under way, and the homeserver's id for its confirmation. */
        val currentThreePidData: ThreePidData? = null,
        val clientSecret: String = java.util.UUID.randomUUID().toString(),
)

data class ResetPasswordData(val sid: String)

data class ThreePidData(val threePid: RegisterThreePid, val registrationResponse: AddThreePidRegistrationResponse)
