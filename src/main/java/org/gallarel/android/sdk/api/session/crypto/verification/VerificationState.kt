package org.gallarel.android.sdk.api.session.crypto.verification

/**
 * The state of an in-room verification, as its aggregated references sum it up.
 */
enum class VerificationState {
    REQUEST,
    WAITING,
    CANCELED_BY_ME,
    CANCELED_BY_OTHER,
    DONE
}
