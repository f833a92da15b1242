package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.features.pgp.PgpDecryptor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The timeline's PGP decryptions: the ids of the events whose bodies were decrypted, so that
 * their rows render again.
 */
class PgpDecryptionRetriever(val pgpDecryptor: PgpDecryptor) {
    private val decryptedIds = MutableSharedFlow<String>(extraBufferCapacity = 64)

    val decrypted: SharedFlow<String> = decryptedIds

    /** Decrypts the PGP message [body] of event [eventId]; once it is decrypted, the event's row renders again. */
    suspend fun decrypt(eventId: String, body: String): PgpDecryptor.Outcome? =
            pgpDecryptor.decrypt(eventId, body).also { if (it is PgpDecryptor.Outcome.Decrypted) decryptedIds.tryEmit(eventId) }
}
