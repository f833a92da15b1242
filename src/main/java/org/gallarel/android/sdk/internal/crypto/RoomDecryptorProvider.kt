/*
 * Hands out one decryptor per supported algorithm. It creates the decryptor through the matching
 * factory on the first request and returns that same instance on every later request.
 */
package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.internal.crypto.algorithms.IMXDecrypting
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmDecryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmDecryptionFactory

/**
 * The decryptor of each algorithm, made once and shared by all rooms.
 */
internal class RoomDecryptorProvider(
        private val olmDecryptionFactory: MXOlmDecryptionFactory,
        private val megolmDecryptionFactory: MXMegolmDecryptionFactory
) {
    private val decryptors = HashMap<String, IMXDecrypting>()

    /**
     * Synchronized, so two threads asking at once for one algorithm still share a single instance.
     * A null or unknown algorithm returns null and adds nothing to the map.
     */
    @Synchronized
    fun getOrCreateRoomDecryptor(algorithm: String?): IMXDecrypting? = when (algorithm) {
        MXCRYPTO_ALGORITHM_MEGOLM -> decryptors.getOrPut(algorithm) { megolmDecryptionFactory.create() }
        MXCRYPTO_ALGORITHM_OLM -> decryptors.getOrPut(algorithm) { olmDecryptionFactory.create() }
        else -> null
    }
}
