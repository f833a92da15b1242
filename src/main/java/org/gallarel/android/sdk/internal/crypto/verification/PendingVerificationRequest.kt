package org.gallarel.android.sdk.internal.crypto.verification

/**
 * A verification between this device and another, as the app follows it: who, where it stands,
 * and once the keys are exchanged the short codes both users compare.
 */
internal data class PendingVerificationRequest(
        val transactionId: String,
        val otherUserId: String,
        var otherDeviceId: String?,
        val isIncoming: Boolean,
        var state: State,
        var decimal: List<Int>? = null,
        var emojiIndexes: List<Int>? = null,
        var cancelCode: String? = null
) {
    enum class State { REQUESTED, INCOMING, READY, STARTED, SHOW_SAS, MAC_SENT, DONE, CANCELLED_BY_ME, CANCELLED_BY_OTHER }
}
