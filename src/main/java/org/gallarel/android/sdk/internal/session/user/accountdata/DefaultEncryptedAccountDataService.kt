package org.gallarel.android.sdk.internal.session.user.accountdata

import android.content.SharedPreferences
import android.util.Base64
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService.Companion.ADK_SECRET_NAMES
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.crypto.secrets.SecretStorageAes
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater
import org.gallarel.android.sdk.internal.session.securestorage.DefaultSharedSecretStorageService
import org.gallarel.android.sdk.internal.task.TaskExecutor
import java.security.SecureRandom

/**
 * Encrypts account data content with the account-data key: AES-CTR and HMAC-SHA-256 as secret
 * storage does, with keys derived for each account data type, so one type's ciphertext does not
 * pass for another's. The encrypted content is {"encrypted": {ciphertext, iv, mac}}.
 */
class DefaultEncryptedAccountDataService(
        userId: String,
        keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        private val accountDataService: Lazy<*>,
        private val sharedSecretStorageService: Lazy<*>,
        @Suppress("unused") private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val taskExecutor: TaskExecutor,
        private val profileOverridesUpdater: Lazy<*>,
) : EncryptedAccountDataService {
    /** The device's cache of the key, under "adk". */
    val store: SharedPreferences = keyValueStoreFactory.create("encrypted_account_data_" + userId.replace(':', '_'))

    private val mapAdapter = MoshiProvider.providesMoshi().adapter(Map::class.java)

    override fun isEncrypted(content: Content?): Boolean = (content?.get(ENCRYPTED) as? Map<*, *>)?.get("ciphertext") is String

    override fun encrypt(type: String, content: Map<String, Any?>): Map<String, Any> {
        val secret = SecretStorageAes.encrypt(mapAdapter.toJson(content), type, key() ?: throw IllegalStateException("No account data key"))
        return mapOf(ENCRYPTED to mapOf("ciphertext" to secret.ciphertext, "iv" to secret.iv, "mac" to secret.mac))
    }

    override fun decrypt(type: String, content: Content): Map<String, Any?> {
        val encrypted = content[ENCRYPTED] as? Map<*, *> ?: throw IllegalArgumentException("Not encrypted")
        val secret = SecretStorageAes.EncryptedSecret(encrypted["ciphertext"] as String, encrypted["iv"] as String, encrypted["mac"] as String)
        val json = SecretStorageAes.decrypt(secret, type, key() ?: throw IllegalStateException("No account data key"))
        @Suppress("UNCHECKED_CAST")
        return mapAdapter.fromJson(json) as Map<String, Any?>
    }

    override fun decryptOrNull(type: String, content: Content?): Map<String, Any?>? =
            content?.takeIf { isEncrypted(it) }?.let { runCatching { decrypt(type, it) }.getOrNull() }

    override suspend fun ensureAccountDataKey(): Boolean {
        if (key() != null) return true
        // A key the account keeps in secret storage must come from there; only an account without one gets a new key.
        val accountData = accountDataService.get() as SessionAccountDataService
        if (ADK_SECRET_NAMES.any { accountData.getUserAccountDataEvent(it) != null }) return false
        val adk = Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)
        // Kept in secret storage as well when this device knows its key, so the user's other devices read this key;
        // cached only once stored, so that a failed upload leaves no key that the next call would not upload.
        (sharedSecretStorageService.get() as DefaultSharedSecretStorageService).storeSecretForDefaultKey(ADK_SECRET_NAMES.first(), adk)
        setAccountDataKey(adk)
        return true
    }

    override fun setAccountDataKey(adk: String) {
        store.edit().putString(ADK, adk).apply()
        // Overrides kept encrypted can be read now.
        (profileOverridesUpdater.get() as ProfileOverridesUpdater).apply()
    }

    private fun key(): ByteArray? = store.getString(ADK, null)?.let { Base64.decode(it, Base64.DEFAULT) }

    companion object {
        private const val ADK = "adk"
        private const val ENCRYPTED = "encrypted"
    }
}
