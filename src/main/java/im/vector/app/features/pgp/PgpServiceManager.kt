package im.vector.app.features.pgp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Binds the device's PGP service.
 */
class PgpServiceManager @Inject constructor(
        private val context: Context,
) {
    /** What the PGP service answered. */
    sealed interface Result {
        /** [signature] is the one a decrypted message carried; null when it was not signed, or for other answers. */
        data class Success(val output: String, val signature: Signature? = null) : Result
        data class KeyIds(val keyIds: List<Long>) : Result
        data class NeedsInteraction(val pendingIntent: PendingIntent) : Result
        data class Error(val message: String) : Result
    }

    /** A signature: the key that made it and what checking it found. */
    data class Signature(val keyId: Long, val status: SignatureStatus)

    enum class SignatureStatus { VALID, INVALID, KEY_MISSING }

    /** The key-chain service in use; none until one is set. */
    var service: Service? = null

    /** A PGP key-chain service: looks keys up, encrypts ASCII-armored, and decrypts and verifies. */
    interface Service {
        suspend fun lookupKeyIds(userIds: List<String>): Result
        suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>): Result
        suspend fun decryptVerify(armored: String): Result
    }

    suspend fun lookupKeyIds(userIds: List<String>): Result = service?.lookupKeyIds(userIds) ?: Result.Error(NO_SERVICE)

    suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>): Result =
            service?.encrypt(text, signKeyId, recipientKeyIds) ?: Result.Error(NO_SERVICE)

    suspend fun decryptVerify(armored: String): Result = service?.decryptVerify(armored) ?: Result.Error(NO_SERVICE)

    /** Whether OpenKeychain, the key chain the app works with, is installed. */
    fun isOpenKeychainInstalled(): Boolean =
            runCatching { context.packageManager.getPackageInfo(OPENKEYCHAIN_PACKAGE, 0) }.isSuccess

    /** Opens OpenKeychain to choose the key; its answer carries [EXTRA_SIGN_KEY_ID]. */
    fun keySelectionIntent(): Intent = Intent(ACTION_GET_SIGN_KEY_ID).setPackage(OPENKEYCHAIN_PACKAGE)

    companion object {
        const val OPENKEYCHAIN_PACKAGE = "org.sufficientlysecure.keychain"
        const val ACTION_GET_SIGN_KEY_ID = "org.openintents.openpgp.action.GET_SIGN_KEY_ID"
        const val EXTRA_SIGN_KEY_ID = "sign_key_id"
        private const val NO_SERVICE = "no PGP service"
    }
}
