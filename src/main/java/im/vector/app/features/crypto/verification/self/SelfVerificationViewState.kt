package im.vector.app.features.crypto.verification.self

import com.airbnb.mvrx.MavericksState

/**
 * The verification of this device by another of the user's own devices.
 */
data class SelfVerificationViewState(
        val transactionId: String? = null,
) : MavericksState
