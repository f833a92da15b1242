/*
 * Runs a parsed ban command. It bans the user with the given reason. Only when the command asks
 * for it does it then start a mass redaction of that user's events.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.command.ParsedCommand
import org.gallarel.android.sdk.api.session.room.Room

private class HandleBanSlashCommand(
    private val room: Room,
    private val ban: ParsedCommand.BanUser,
    private val viewModel: MessageComposerViewModel,
) {
    suspend operator fun invoke() {
        // Because the ban is awaited first, an exception here ends the command before any
        // redaction starts.
        room.membershipService().ban(ban.userId, ban.reason)
        if (ban.redactEvents) {
            // The readable name is looked up only on the redaction path.
            val readableUserName = viewModel.getReadableUserName(room, ban.userId)
            viewModel.massRedactionManager.startAfterModeration(room.roomId, ban.userId, readableUserName)
        }
    }
}
