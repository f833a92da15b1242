package org.gallarel.android.sdk.api.session.room.crypto

/** End-to-end encryption of one room. */
interface RoomCryptoService {
    fun isEncrypted(): Boolean

    fun encryptionAlgorithm(): String?

    /** Turns encryption on with [algorithm]; it can't be turned off again. */
    suspend fun enableEncryption(algorithm: String = "m.megolm.v1.aes-sha2")
}
