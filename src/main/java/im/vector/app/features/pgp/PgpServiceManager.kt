package im.vector.app.features.pgp

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Binds the device's PGP service: the OpenPGP service of OpenKeychain, the key-chain app, once
 * it is installed. Each call is one transaction with the service: an Intent with the OpenPGP
 * API's action and extras (the text as the byte array [EXTRA_INPUT]) goes in, an Intent with
 * [RESULT_CODE] and the answer's extras comes back.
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

    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = binder?.let { KeyChainBinding(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** Binds the key chain's service when the key chain is installed; [service] is set once it answers. */
    fun bind() {
        if (bound || service != null || !isOpenKeychainInstalled()) return
        bound = context.bindService(Intent(SERVICE_ACTION).setPackage(OPENKEYCHAIN_PACKAGE), connection, Context.BIND_AUTO_CREATE)
    }

    fun unbind() {
        if (bound) context.unbindService(connection)
        bound = false
        service = null
    }

    /** The key chain's service behind [binder]. */
    private class KeyChainBinding(private val binder: IBinder) : Service {
        private suspend fun call(request: Intent, input: String? = null, success: (Intent) -> Result): Result = withContext(Dispatchers.IO) {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                request.putExtra(EXTRA_INPUT, input?.toByteArray()).writeToParcel(data, 0)
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
                reply.readException()
                val answer = Intent.CREATOR.createFromParcel(reply)
                when (answer.getIntExtra(RESULT_CODE, RESULT_CODE_ERROR)) {
                    RESULT_CODE_SUCCESS -> success(answer)
                    RESULT_CODE_USER_INTERACTION_REQUIRED -> @Suppress("DEPRECATION") Result.NeedsInteraction(answer.getParcelableExtra(RESULT_INTENT)!!)
                    else -> Result.Error(answer.getStringExtra(RESULT_ERROR).orEmpty())
                }
            } catch (e: Exception) {
                Result.Error(e.message.orEmpty())
            } finally {
                data.recycle()
                reply.recycle()
            }
        }

        private fun Intent.output() = String(getByteArrayExtra(RESULT_OUTPUT) ?: ByteArray(0))

        override suspend fun lookupKeyIds(userIds: List<String>) = call(Intent(ACTION_GET_KEY_IDS).putExtra(EXTRA_USER_IDS, userIds.toTypedArray())) {
            Result.KeyIds(it.getLongArrayExtra(EXTRA_KEY_IDS)?.toList().orEmpty())
        }

        override suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>) = call(Intent(ACTION_SIGN_AND_ENCRYPT)
                .putExtra(EXTRA_SIGN_KEY_ID, signKeyId).putExtra(EXTRA_KEY_IDS, recipientKeyIds.toLongArray()), text) { Result.Success(it.output()) }

        override suspend fun decryptVerify(armored: String) = call(Intent(ACTION_DECRYPT_VERIFY), armored) { answer ->
            val status = answer.getStringExtra(RESULT_SIGNATURE_STATUS)?.let { SignatureStatus.valueOf(it) }
            Result.Success(answer.output(), status?.let { Signature(answer.getLongExtra(RESULT_SIGNATURE_KEY_ID, 0L), it) })
        }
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
        const val SERVICE_ACTION = "org.openintents.openpgp.IOpenPgpService2"
        const val ACTION_GET_KEY_IDS = "org.openintents.openpgp.action.GET_KEY_IDS"
        const val ACTION_SIGN_AND_ENCRYPT = "org.openintents.openpgp.action.SIGN_AND_ENCRYPT"
        const val ACTION_DECRYPT_VERIFY = "org.openintents.openpgp.action.DECRYPT_VERIFY"
        const val EXTRA_USER_IDS = "user_ids"
        const val EXTRA_KEY_IDS = "key_ids"
        const val EXTRA_INPUT = "input"
        const val RESULT_OUTPUT = "output"
        const val RESULT_CODE = "result_code"
        const val RESULT_CODE_ERROR = 0
        const val RESULT_CODE_SUCCESS = 1
        const val RESULT_CODE_USER_INTERACTION_REQUIRED = 2
        const val RESULT_INTENT = "intent"
        const val RESULT_ERROR = "error"
        const val RESULT_SIGNATURE_KEY_ID = "signature_key_id"
        const val RESULT_SIGNATURE_STATUS = "signature_status"
        private const val NO_SERVICE = "no PGP service"
    }
}
