/*
 * Looks up the other members' PGP keys for a room and reports the outcome through exactly one
 * ShowMessage view event. A null lookup result leaves the room's PGP flag untouched. A non-null
 * result enables the flag before posting a confirmation. A thrown error becomes a failure message
 * instead.
 */
package im.vector.app.features.home.room.detail.composer

import im.voyage.app.R

import kotlinx.coroutines.CoroutineScope

import org.gallarel.android.sdk.api.session.room.Room

/**
 * Turns PGP mode on for [room] when keys of the other members can be found,
 * and reports the outcome to the user.
 */
internal class PgpEncryptLambda(
        private val viewModel: MessageComposerViewModel,
        private val room: Room,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { viewModel.pgpRoomEncryptor.resolveOtherRecipients(room) }
        result.onSuccess { recipientKeys ->
            val message = if (recipientKeys == null) {
                viewModel.stringProvider.getString(R.string.pgp_no_recipient_keys)
            } else {
                // The flag is set only here, so PGP mode turns on just when the lookup returned
                // keys.
                viewModel.pgpKeyStore.setRoomPgpEnabled(room.roomId, true)
                viewModel.stringProvider.getString(R.string.pgp_mode_on)
            }
            viewModel._viewEvents.post(MessageComposerViewEvents.ShowMessage(message))
        }
        // A Result is either success or failure, so this branch and onSuccess never both post.
        result.exceptionOrNull()?.let { error ->
            val message = viewModel.stringProvider.getString(
                    R.string.pgp_encrypt_failed,
                    error.localizedMessage ?: "",
            )
            viewModel._viewEvents.post(MessageComposerViewEvents.ShowMessage(message))
        }
    }
}
