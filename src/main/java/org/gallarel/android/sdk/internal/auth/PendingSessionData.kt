package org.gallarel.android.sdk.internal.auth

import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig

/** What a sign-in or registration under way needs to carry from one step to the next. */
data class PendingSessionData(
        val homeServerConnectionConfig: HomeServerConnectionConfig,
        /** Counts the tokens asked for, so the homeserver can tell a retry from a new request. */
        val sendAttempt: Int = 0,
        val resetPasswordData: ResetPasswordData? = null,
        val currentSession: String? = null,
        val isRegistrationStarted: Boolean = false,
        val clientSecret: String = java.util.UUID.randomUUID().toString(),
)

data class ResetPasswordData(val sid: String)
