package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

internal class MXMegolmDecryptionFactory(
        private val olmDevice: MXOlmDevice,
        private val myUserId: String,
        private val cryptoStore: IMXCryptoStore
) {
    fun create(): MXMegolmDecryption = MXMegolmDecryption(olmDevice, myUserId, cryptoStore)
}
