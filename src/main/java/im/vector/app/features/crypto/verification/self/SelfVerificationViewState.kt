package im.vector.app.features.crypto.verification.self

import com.airbnb.mvrx.MavericksState

/**
 * The verification of this device by another of the user's own devices.
 */
data class SelfVerificationViewState(
        val transactionId: String? = null,
        /** The short codes both devices show, once the keys are exchanged. */
        val sasDecimal: List<Int>? = null,
        val sasEmojiIndexes: List<Int>? = null,
        /** The user said the codes match; the other device's answer is awaited. */
        val sasConfirmed: Boolean = false,
        val isDone: Boolean = false,
        val isCancelled: Boolean = false,
) : MavericksState {
    /** The request that another of the user's sessions sent, which this screen answers. */
    constructor(incomingTransactionId: String) : this(transactionId = incomingTransactionId)
}
