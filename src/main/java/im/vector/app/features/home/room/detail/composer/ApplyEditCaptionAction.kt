/*
 * Encrypts the edited caption for the room. An Encrypted outcome sends the armored body and
 * armored formatted text as a caption edit of the target event. Any other outcome edits nothing
 * and shows the user a message about missing recipient keys.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.pgp.PgpRoomEncryptor.Outcome
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/** Encrypts the edited caption for the room and applies it to the media event. */
private class ApplyEditCaptionAction(
    private val viewModel: MessageComposerViewModel,
    private val room: Room,
    private val editText: CharSequence,
    private val pgpFormatted: String,
    private val targetEvent: TimelineEvent,
) {
    suspend operator fun invoke() {
        // The encryptor takes both the plain edit text and its formatted form, so that both fields
        // of the edit are armored.
        when (val outcome = viewModel.pgpRoomEncryptor.encryptForRoom(room, editText, pgpFormatted)) {
            is Outcome.Encrypted -> {
                // Only armored output reaches the caption edit, never the plain editText.
                room.relationService().editMediaCaption(
                    targetEvent,
                    outcome.armoredBody,
                    outcome.armoredFormatted,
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
