package org.gallarel.android.sdk.api.session.securestorage

/**
 * Secret storage (SSSS) in the user's account data: storage keys, the default one, and secrets
 * encrypted for them, which the recovery screens set up and read.
 */
interface SharedSecretStorageService {
    /** A new storage key: its id, the recovery key that shows it to the user, and the key itself. */
    data class KeyCreationInfo(val keyId: String, val recoveryKey: String, val privateKey: ByteArray)

    suspend fun generateKey(keyName: String, passphrase: String? = null): KeyCreationInfo

    suspend fun setDefaultKey(keyId: String)

    fun getDefaultKeyId(): String?

    fun isRecoverySetup(): Boolean

    fun getKeyDescription(keyId: String): Map<String, Any>?

    fun keyFromPassphrase(keyId: String, passphrase: String): ByteArray

    fun checkKey(keyId: String, privateKey: ByteArray): Boolean

    suspend fun storeSecret(name: String, secret: String, keys: Map<String, ByteArray>)

    suspend fun getSecret(name: String, keyId: String, privateKey: ByteArray): String
}
