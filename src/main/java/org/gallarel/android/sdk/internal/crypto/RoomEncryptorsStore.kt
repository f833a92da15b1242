/*
 * Keeps one encryptor per room. put registers an encryptor and replaces any earlier one. get
 * returns the registered encryptor or builds one from the room's stored algorithm and remembers
 * it.
 */
package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.internal.crypto.algorithms.IMXEncrypting
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * The encryptor of each encrypted room, made on first use from the room's stored algorithm.
 */
internal class RoomEncryptorsStore(
        private val cryptoStore: IMXCryptoStore,
        private val megolmEncryptionFactory: MXMegolmEncryptionFactory,
        private val olmEncryptionFactory: MXOlmEncryptionFactory
) {
    private val roomEncryptors = HashMap<String, IMXEncrypting>()

    @Synchronized
    fun put(roomId: String, alg: IMXEncrypting) {
        roomEncryptors[roomId] = alg
    }

    /**
     * A room whose stored algorithm is missing or is neither megolm nor olm gets null. Nothing is
     * cached in that case, so a later get reads the store again and picks up an algorithm set
     * since.
     */
    @Synchronized
    fun get(roomId: String): IMXEncrypting? = roomEncryptors[roomId] ?: when (cryptoStore.getRoomAlgorithm(roomId)) {
        MXCRYPTO_ALGORITHM_MEGOLM -> megolmEncryptionFactory.create(roomId)
        MXCRYPTO_ALGORITHM_OLM -> olmEncryptionFactory.create(roomId)
        else -> null
    }?.also { roomEncryptors[roomId] = it }
}
