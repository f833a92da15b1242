package org.gallarel.android.sdk.internal.crypto.model

import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo

/**
 * The olm session to use with a device, or null when none could be made (no one-time key).
 */
data class MXOlmSessionResult(
        val deviceInfo: CryptoDeviceInfo,
        var sessionId: String? = null
)
