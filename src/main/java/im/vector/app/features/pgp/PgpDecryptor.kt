package im.vector.app.features.pgp

import android.app.PendingIntent
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Decrypts and checks PGP messages.
 */
class PgpDecryptor @Inject constructor(
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
) {
    sealed class Outcome {
        /** The clear [text], with the [signature] it carried; null when it was not signed. */
        data class Decrypted(val text: String, val signature: PgpServiceManager.Signature?) : Outcome()
        data class NeedsInteraction(val pendingIntent: PendingIntent) : Outcome()
        data class Error(val message: String) : Outcome()
    }

    /** The decrypted messages, by event id. */
    private val decrypted = ConcurrentHashMap<String, Outcome.Decrypted>()

    /** Whether [body] holds an ASCII-armored PGP message. */
    fun isPgpMessage(body: CharSequence): Boolean = body.contains(BEGIN_MESSAGE)

    /** What the message of event [eventId] decrypted to earlier; null when it was not decrypted. */
    fun getDecrypted(eventId: String): Outcome.Decrypted? = decrypted[eventId]

    /**
     * Decrypts the PGP message in [body], the body of event [eventId], and checks its signature,
     * through the PGP service; null when PGP is off or [body] holds no PGP message. A message once
     * decrypted is kept for its event.
     */
    suspend fun decrypt(eventId: String, body: String): Outcome? {
        if (!pgpKeyStore.isEnabled() || !isPgpMessage(body)) return null
        decrypted[eventId]?.let { return it }
        val armored = body.substring(body.indexOf(BEGIN_MESSAGE)).let { message ->
            val end = message.indexOf(END_MESSAGE)
            if (end < 0) message else message.substring(0, end + END_MESSAGE.length)
        }
        return when (val result = pgpServiceManager.decryptVerify(armored)) {
            is PgpServiceManager.Result.Success -> Outcome.Decrypted(result.output, result.signature).also { decrypted[eventId] = it }
            is PgpServiceManager.Result.NeedsInteraction -> Outcome.NeedsInteraction(result.pendingIntent)
            is PgpServiceManager.Result.Error -> Outcome.Error(result.message)
            is PgpServiceManager.Result.KeyIds -> Outcome.Error("unexpected answer")
        }
    }

    companion object {
        private const val BEGIN_MESSAGE = "-----BEGIN PGP MESSAGE-----"
        private const val END_MESSAGE = "-----END PGP MESSAGE-----"
    }
}
