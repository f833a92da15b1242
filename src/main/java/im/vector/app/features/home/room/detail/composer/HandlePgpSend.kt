/*
 * Encrypts the composer text for a room and turns each encryption outcome into either a real send
 * or a message shown to the user. The caller passes in the sender as a lambda, so this function
 * only decides whether and what to send. Thrown failures end in the same error message as an
 * `Error` outcome.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.pgp.PgpRoomEncryptor
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.Room
import timber.log.Timber

/**
 * PGP-send branch: encrypt the composer body via [PgpRoomEncryptor] and forward
 * it to [send] as `(body, formattedBody)`.
 *
 * Outcomes map to ViewEvents:
 *  - [PgpRoomEncryptor.Outcome.Encrypted] → forward + clear composer.
 *  - [PgpRoomEncryptor.Outcome.NeedsInteraction] → emit
 *    [MessageComposerViewEvents.LaunchPgpInteraction] with the pending intent.
 *  - [PgpRoomEncryptor.Outcome.NoKeyConfigured] / [PgpRoomEncryptor.Outcome.NoRecipients] / `Error` → emit ShowMessage.
 */
internal suspend fun MessageComposerViewModel.handlePgpSend(
        room: Room,
        text: CharSequence,
        formattedText: String?,
        send: suspend (body: String, formattedBody: String) -> Unit,
        consumedMode: SendMode,
) {
    try {
        when (val outcome = pgpRoomEncryptor.encryptForRoom(room, text, formattedText)) {
            is PgpRoomEncryptor.Outcome.Encrypted -> {
                // `send` runs before `MessageSent` and `popDraft`, so if it throws, the catch
                // block reports the failure and the draft is kept for a retry.
                send(outcome.armoredBody, outcome.armoredFormatted)
                _viewEvents.post(MessageComposerViewEvents.MessageSent)
                // The draft is removed only on this branch; every other outcome leaves the
                // composer content as it was.
                popDraft(room, consumedMode)
            }
            PgpRoomEncryptor.Outcome.NoKeyConfigured -> {
                _viewEvents.post(
                        MessageComposerViewEvents.ShowMessage(
                                stringProvider.getString(R.string.pgp_no_key_configured),
                        ),
                )
            }
            PgpRoomEncryptor.Outcome.NoRecipients -> {
                _viewEvents.post(
                        MessageComposerViewEvents.ShowMessage(
                                stringProvider.getString(R.string.pgp_no_recipient_keys),
                        ),
                )
            }
            is PgpRoomEncryptor.Outcome.NeedsInteraction -> {
                // The launch event is posted before the explanatory message. Nothing is sent here,
                // so the user must send again after the interaction.
                _viewEvents.post(MessageComposerViewEvents.LaunchPgpInteraction(outcome.pendingIntent))
                _viewEvents.post(
                        MessageComposerViewEvents.ShowMessage(
                                stringProvider.getString(R.string.pgp_interaction_required),
                        ),
                )
            }
            is PgpRoomEncryptor.Outcome.Error -> {
                _viewEvents.post(
                        MessageComposerViewEvents.ShowMessage(
                                stringProvider.getString(R.string.pgp_encrypt_failed, outcome.message),
                        ),
                )
            }
        }
    } catch (e: Throwable) {
        // Exceptions from the encryptor or from `send` end up here. `localizedMessage` can be
        // null, so `orEmpty` still fills the format argument that the `Error` branch also uses.
        Timber.w(e, "PGP send failed")
        _viewEvents.post(
                MessageComposerViewEvents.ShowMessage(
                        stringProvider.getString(R.string.pgp_encrypt_failed, e.localizedMessage.orEmpty()),
                ),
        )
    }
}
