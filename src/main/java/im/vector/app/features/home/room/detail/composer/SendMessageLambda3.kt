package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room

/**
 * Sends [cipher] to the open thread if there is one, otherwise to the room,
 * as a formatted message when [formatted] is given.
 */
internal class SendMessageLambda3(
        private val state: MessageComposerViewState,
        private val room: Room,
) : suspend (String, String?) -> Unit {

    /**
     * A thread reply takes precedence over formatting, and [formatted] is passed to it whether or
     * not it is null.
     */
    override suspend fun invoke(cipher: String, formatted: String?) {
        val rootThreadEventId = state.rootThreadEventId
        if (rootThreadEventId != null) {
            room.relationService().replyInThread(
                    rootThreadEventId = rootThreadEventId,
                    replyInThreadText = cipher,
                    autoMarkdown = false,
                    formattedText = formatted,
            )
        } else if (formatted != null) {
            room.sendService().sendFormattedTextMessage(cipher, formatted)
        } else {
            // Markdown stays off so [cipher] is sent exactly as given.
            room.sendService().sendTextMessage(cipher, autoMarkdown = false)
        }
    }
}
