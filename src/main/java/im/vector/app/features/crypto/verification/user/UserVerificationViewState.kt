package im.vector.app.features.crypto.verification.user

import com.airbnb.mvrx.MavericksState

/**
 * The verification of another user's identity.
 */
data class UserVerificationViewState(
        val otherUserId: String = "",
        val transactionId: String? = null,
) : MavericksState
