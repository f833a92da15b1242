package im.vector.app.features.pgp

import android.app.PendingIntent
import android.content.Context
import javax.inject.Inject

/**
 * Binds the device's PGP service.
 */
class PgpServiceManager @Inject constructor(
        private val context: Context,
) {
    /** What the PGP service answered. */
    sealed interface Result {
        data class Success(val output: String) : Result
        data class KeyIds(val keyIds: List<Long>) : Result
        data class NeedsInteraction(val pendingIntent: PendingIntent) : Result
        data class Error(val message: String) : Result
    }

    /** The key-chain service in use; none until one is set. */
    var service: Service? = null

    /** A PGP key-chain service: looks keys up and encrypts ASCII-armored. */
    interface Service {
        suspend fun lookupKeyIds(userIds: List<String>): Result
        suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>): Result
    }

    suspend fun lookupKeyIds(userIds: List<String>): Result = service?.lookupKeyIds(userIds) ?: Result.Error(NO_SERVICE)

    suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>): Result =
            service?.encrypt(text, signKeyId, recipientKeyIds) ?: Result.Error(NO_SERVICE)

    private companion object {
        const val NO_SERVICE = "no PGP service"
    }
}
