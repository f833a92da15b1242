package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.decryptMegolmEvent
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Decrypts one room event fetched outside the sync (a single event, a context, a search hit):
 * megolm only; a missing key is asked for, and the failure says why.
 */
internal class DecryptRoomEventUseCase(
        private val olmDevice: MXOlmDevice,
        private val cryptoStore: IMXCryptoStore,
        private val outgoingKeyRequestManager: OutgoingKeyRequestManager
) {
    suspend operator fun invoke(event: Event): MXEventDecryptionResult {
        if (event.type != "m.room.encrypted") throw IllegalArgumentException("Not an encrypted event")
        val algorithm = event.content?.get("algorithm") as? String
        if (algorithm != MXCRYPTO_ALGORITHM_MEGOLM) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.UNABLE_TO_DECRYPT, String.format(MXCryptoError.UNABLE_TO_DECRYPT_REASON, algorithm))
        }
        return try {
            decryptMegolmEvent(olmDevice, cryptoStore, event, "")
        } catch (error: MXCryptoError.Base) {
            if (error.errorType == MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID || error.errorType == MXCryptoError.ErrorType.UNKNOWN_MESSAGE_INDEX) {
                outgoingKeyRequestManager.requestKeyForEvent(event, false)
            }
            throw error
        }
    }

    /** Like invoke, but a failure comes back as null. */
    suspend fun decryptOrNull(event: Event): MXEventDecryptionResult? = runCatching { invoke(event) }.getOrNull()
}
