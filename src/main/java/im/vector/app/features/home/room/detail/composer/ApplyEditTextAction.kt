/*
 * Encrypts an edited text message for the room and, only on an Encrypted outcome, sends it as an
 * edit of the target event. Any other outcome shows a message about missing recipient keys and
 * edits nothing.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.pgp.PgpRoomEncryptor.Outcome
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/** Encrypts the edited text for the room and applies it to the text message. */
private class ApplyEditTextAction(
    private val viewModel: MessageComposerViewModel,
    private val room: Room,
    private val editText: CharSequence,
    private val pgpFormatted: String,
    private val targetEvent: TimelineEvent,
    private val msgTypeOverride: String?,
    private val messageContent: MessageContent?,
) {
    suspend operator fun invoke() {
        // The plain text and its formatted form are encrypted together, so the edit carries both
        // as armored strings.
        when (val outcome = viewModel.pgpRoomEncryptor.encryptForRoom(room, editText, pgpFormatted)) {
            is Outcome.Encrypted -> {
                // The message type falls back in order: an explicit override, then the original
                // content's msgType, then plain text. With no override and an emote as the
                // original, the edit stays an emote. With both null, it is sent as MSGTYPE_TEXT.
                room.relationService().editTextMessage(
                    targetEvent,
                    msgTypeOverride ?: messageContent?.msgType ?: MessageType.MSGTYPE_TEXT,
                    outcome.armoredBody,
                    outcome.armoredFormatted,
                    false,
                )
            }
            else -> viewModel._viewEvents.post(
                MessageComposerViewEvents.ShowMessage(
                    viewModel.stringProvider.getString(R.string.pgp_no_recipient_keys),
                )
            )
        }
    }
}
