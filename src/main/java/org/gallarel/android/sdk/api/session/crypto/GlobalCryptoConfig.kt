package org.gallarel.android.sdk.api.session.crypto

/**
 * The account-wide crypto settings: whether unverified devices get no room keys, and whether room
 * keys are requested from and shared with the user's other devices.
 */
data class GlobalCryptoConfig(
        val globalBlockUnverifiedDevices: Boolean,
        val globalEnableKeyGossiping: Boolean
)
