package im.vector.app.features.pin.lockscreen.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/**
 * One key in the Android key store: an AES key under [alias], made on first use, that encrypts
 * texts to Base64 (the IV first, then the AES/GCM cipher) and decrypts them back.
 */
class KeyStoreCrypto @Inject constructor(
        private val alias: String,
        private val keyNeedsUserAuthentication: Boolean,
        private val context: Context,
        private val roomOpenTrace: RoomOpenTrace,
        private val keyStore: KeyStore,
) {

    fun encryptToString(text: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, ensureKey()) }
        return Base64.encodeToString(cipher.iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    fun decryptToString(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, ensureKey(), GCMParameterSpec(128, bytes, 0, IV_LENGTH)) }
        return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH))
    }

    fun hasKey(): Boolean = keyStore.containsAlias(alias)

    fun deleteKey() {
        if (hasKey()) keyStore.deleteEntry(alias)
    }

    fun ensureKey(): SecretKey = keyStore.getKey(alias, null) as? SecretKey ?: generateKey()

    private fun generateKey(): SecretKey {
        // The platform's key store makes and keeps its keys itself; a key store without a key
        // generator (the in-memory one of the tests) keeps a key made here.
        if (keyStore.provider.getService("KeyGenerator", KeyProperties.KEY_ALGORITHM_AES) != null) {
            val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(keyNeedsUserAuthentication)
                    .build()
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStore.provider).apply { init(spec) }.generateKey()
        }
        return KeyGenerator.getInstance("AES").generateKey().also {
            keyStore.setEntry(alias, KeyStore.SecretKeyEntry(it), KeyStore.PasswordProtection(CharArray(0)))
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_LENGTH = 12
    }
}
