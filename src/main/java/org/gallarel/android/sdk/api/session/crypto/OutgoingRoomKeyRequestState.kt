package org.gallarel.android.sdk.api.session.crypto

/**
 * Where a request for a room key that this device sent to the other devices stands.
 */
enum class OutgoingRoomKeyRequestState {
    UNSENT,
    SENT,
    SENT_THEN_CANCELED,
    CANCELLATION_PENDING,
    CANCELLATION_PENDING_AND_WILL_RESEND;

    companion object {
        /** The states whose request is still waiting for a key. */
        fun pendingStates() = setOf(UNSENT, SENT, CANCELLATION_PENDING_AND_WILL_RESEND)
    }
}
