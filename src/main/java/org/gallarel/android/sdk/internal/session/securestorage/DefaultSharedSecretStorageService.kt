package org.gallarel.android.sdk.internal.session.securestorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.securestorage.SharedSecretStorageService
import org.gallarel.android.sdk.api.session.securestorage.SharedSecretStorageService.KeyCreationInfo
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.android.sdk.internal.crypto.keysbackup.KeysBackupPassword
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.gallarel.android.sdk.internal.crypto.secrets.SecretStorageAes
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

/**
 * Secret storage (SSSS) in the user's account data: storage keys described under
 * m.secret_storage.key.<id> (with a check of the key, and the passphrase's salt when made from
 * one), the default key under m.secret_storage.default_key, and each secret under its own name,
 * encrypted for one or more keys. The storage keys this device made or was given and found right
 * are kept on the device, so that a secret made here later (the account-data key) is stored too.
 */
internal class DefaultSharedSecretStorageService(
        userId: String,
        sessionId: String,
        keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        private val accountDataService: SessionAccountDataService,
        secretShareManager: SecretShareManager,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        cryptoCoroutineScope: CoroutineScope
) : SharedSecretStorageService {
    private val knownKeys = keyValueStoreFactory.create("ssss_keys_$sessionId")

    private fun remember(keyId: String, privateKey: ByteArray) = knownKeys.edit().putString(keyId, Base64.getEncoder().encodeToString(privateKey)).apply()

    /** Makes a storage key (from the passphrase when given) and publishes its description. */
    override suspend fun generateKey(keyName: String, passphrase: String?): KeyCreationInfo = withContext(coroutineDispatchers.io) {
        val keyId = UUID.randomUUID().toString()
        val fromPassphrase = passphrase?.let { KeysBackupPassword.generatePrivateKeyWithPassword(it) }
        val privateKey = fromPassphrase?.privateKey ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
        val check = SecretStorageAes.keyCheck(privateKey)
        val description = mutableMapOf<String, Any>("algorithm" to SecretStorageAes.ALGORITHM, "name" to keyName, "iv" to check.iv, "mac" to check.mac)
        fromPassphrase?.let { description["passphrase"] = mapOf("algorithm" to "m.pbkdf2", "salt" to it.salt, "iterations" to it.iterations) }
        accountDataService.updateUserAccountData(KEY_ID_BASE + keyId, description)
        remember(keyId, privateKey)
        KeyCreationInfo(keyId, RecoveryKey.computeRecoveryKey(privateKey), privateKey)
    }

    override suspend fun setDefaultKey(keyId: String) {
        accountDataService.updateUserAccountData(DEFAULT_KEY_ID, mapOf("key" to keyId))
    }

    override fun getDefaultKeyId(): String? = accountDataService.getUserAccountDataEvent(DEFAULT_KEY_ID)?.content?.get("key") as? String

    /** Whether a default storage key is set and described. */
    override fun isRecoverySetup(): Boolean = getDefaultKeyId()?.let { getKeyDescription(it) } != null

    override fun getKeyDescription(keyId: String): Map<String, Any>? = accountDataService.getUserAccountDataEvent(KEY_ID_BASE + keyId)?.content

    /** The storage key that a passphrase gives, with the salt and iterations of the key's description. */
    @Suppress("UNCHECKED_CAST")
    override fun keyFromPassphrase(keyId: String, passphrase: String): ByteArray {
        val params = getKeyDescription(keyId)?.get("passphrase") as? Map<String, Any> ?: throw IllegalArgumentException("Key $keyId has no passphrase")
        return KeysBackupPassword.retrievePrivateKeyWithPassword(passphrase, params["salt"] as String, (params["iterations"] as Number).toInt())
    }

    /** Whether privateKey is the storage key of that id, by the check its description keeps. */
    override fun checkKey(keyId: String, privateKey: ByteArray): Boolean {
        val description = getKeyDescription(keyId) ?: return false
        val iv = description["iv"] as? String ?: return false
        val mac = description["mac"] as? String ?: return false
        return SecretStorageAes.isKeyValid(privateKey, iv, mac)
    }

    /** Stores the secret under its name, encrypted for each of the given storage keys (id to key). */
    override suspend fun storeSecret(name: String, secret: String, keys: Map<String, ByteArray>) = withContext(coroutineDispatchers.io) {
        val encrypted = keys.mapValues { (keyId, key) ->
            if (!checkKey(keyId, key)) throw IllegalArgumentException("Wrong key for $keyId")
            remember(keyId, key)
            SecretStorageAes.encrypt(secret, name, key).let { mapOf("ciphertext" to it.ciphertext, "iv" to it.iv, "mac" to it.mac) }
        }
        accountDataService.updateUserAccountData(name, mapOf("encrypted" to encrypted))
    }

    /** The secret, decrypted with the storage key of that id; throws when it is not stored for it or the key is wrong. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSecret(name: String, keyId: String, privateKey: ByteArray): String = withContext(coroutineDispatchers.io) {
        val encrypted = (accountDataService.getUserAccountDataEvent(name)?.content?.get("encrypted") as? Map<String, Any>)?.get(keyId) as? Map<String, String>
                ?: throw NoSuchElementException("$name is not stored for key $keyId")
        SecretStorageAes.decrypt(SecretStorageAes.EncryptedSecret(encrypted["ciphertext"]!!, encrypted["iv"]!!, encrypted["mac"]!!), name, privateKey)
                .also { remember(keyId, privateKey) }
    }

    /** Stores the secret for the default key when this device knows that key; false when it does not. */
    suspend fun storeSecretForDefaultKey(name: String, secret: String): Boolean {
        val keyId = getDefaultKeyId() ?: return false
        val key = knownKeys.getString(keyId, null)?.let { Base64.getDecoder().decode(it) } ?: return false
        storeSecret(name, secret, mapOf(keyId to key))
        return true
    }

    companion object {
        const val KEY_ID_BASE = "m.secret_storage.key."
        const val DEFAULT_KEY_ID = "m.secret_storage.default_key"
    }
}
