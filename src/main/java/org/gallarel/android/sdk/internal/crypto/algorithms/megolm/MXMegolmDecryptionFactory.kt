package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import org.gallarel.android.sdk.api.crypto.MXCryptoConfig
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.OutgoingKeyRequestManager
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.session.StreamEventsManager

/** Builds the megolm decryptor from what the session graph hands in; the stream, forward manager and config have no part in it yet. */
internal class MXMegolmDecryptionFactory(
        private val olmDevice: MXOlmDevice,
        private val myUserId: String,
        private val outgoingKeyRequestManager: OutgoingKeyRequestManager,
        private val cryptoStore: IMXCryptoStore,
        @Suppress("UNUSED_PARAMETER") liveEventManager: StreamEventsManager,
        @Suppress("UNUSED_PARAMETER") unrequestedForwardManager: UnRequestedForwardManager,
        @Suppress("UNUSED_PARAMETER") mxCryptoConfig: MXCryptoConfig
) {
    fun create(): MXMegolmDecryption = MXMegolmDecryption(olmDevice, myUserId, outgoingKeyRequestManager, cryptoStore)
}
