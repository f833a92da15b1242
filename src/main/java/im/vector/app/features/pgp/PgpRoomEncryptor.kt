package im.vector.app.features.pgp

import android.app.PendingIntent
import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import javax.inject.Inject
import javax.inject.Provider

/**
 * Encrypts messages with PGP.
 */
class PgpRoomEncryptor @Inject constructor(
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
) {
    sealed class Outcome {
        data class Encrypted(val armoredBody: String, val armoredFormatted: String) : Outcome()
        object NoKeyConfigured : Outcome()
        object NoRecipients : Outcome()
        data class NeedsInteraction(val pendingIntent: PendingIntent) : Outcome()
        data class Error(val message: String) : Outcome()
    }

    /** PGP mode is on for [room], PGP is on, and the room has no Matrix encryption. */
    fun isRoomPgpActive(room: Room): Boolean =
            pgpKeyStore.isEnabled() && pgpKeyStore.isRoomPgpEnabled(room.roomId) && !room.roomCryptoService().isEncrypted()

    /** The keys of the room's other joined members; null when none is found. */
    suspend fun resolveOtherRecipients(room: Room): List<Long>? {
        val me = activeSessionHolder.get().getSafeActiveSession()?.myUserId
        val others = room.membershipService().getRoomMembers(RoomMemberQueryParams(listOf(Membership.JOIN))).map { it.userId }.filter { it != me }
        val result = pgpServiceManager.lookupKeyIds(others)
        val keyIds = (result as? PgpServiceManager.Result.KeyIds)?.keyIds?.takeIf { it.isNotEmpty() } ?: return null
        pgpKeyStore.setRoomRecipientKeyIds(room.roomId, keyIds)
        return keyIds
    }

    /** Encrypts [text] (and its HTML, as a `<pre>` of the armor) to the room's recipients, signed with the own key. */
    suspend fun encryptForRoom(room: Room, text: CharSequence, formattedText: String?): Outcome {
        val myKeyId = pgpKeyStore.getMyKeyId()
        if (myKeyId == 0L) return Outcome.NoKeyConfigured
        val recipients = pgpKeyStore.getRoomRecipientKeyIds(room.roomId).ifEmpty { resolveOtherRecipients(room) } ?: return Outcome.NoRecipients
        return when (val result = pgpServiceManager.encrypt(text.toString(), myKeyId, recipients + myKeyId)) {
            is PgpServiceManager.Result.Success -> Outcome.Encrypted(result.output, "<pre>${result.output.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")}</pre>")
            is PgpServiceManager.Result.NeedsInteraction -> Outcome.NeedsInteraction(result.pendingIntent)
            is PgpServiceManager.Result.Error -> Outcome.Error(result.message)
            is PgpServiceManager.Result.KeyIds -> Outcome.Error("unexpected answer")
        }
    }
}
