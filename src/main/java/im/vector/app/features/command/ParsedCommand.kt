/*
 * Holds every outcome of CommandParser.parseSlashCommand as one sealed type, so a consumer's when
 * can cover every case. The Error entries say why the text is not a usable command, and each other
 * entry carries the checked arguments of one command. Message arguments stay CharSequence so the
 * composer's spans last until sending. Topics, names and reasons arrive as plain Strings.
 */
package im.vector.app.features.command

/** What [CommandParser] made of the composer's text: a command with its arguments, or why it is none. */
sealed interface ParsedCommand {
    // Not a command: the text is sent as it is
    object ErrorNotACommand : ParsedCommand
    /**
     * The text is only a slash, or a slash followed by whitespace.
     */
    object ErrorEmptySlashCommand : ParsedCommand
    /**
     * Holds the first word as typed, slash included, for a command that is unknown or is a dev
     * command outside developer mode.
     */
    data class ErrorUnknownSlashCommand(val slashCommand: String) : ParsedCommand
    /**
     * The command was recognised, but its arguments did not satisfy its rule.
     */
    data class ErrorSyntax(val command: Command) : ParsedCommand
    /**
     * The command is known but is not allowed in a thread timeline.
     */
    data class ErrorCommandNotSupportedInThreads(val command: Command) : ParsedCommand

    /**
     * Here and in the entries down to SendSpoiler, as well as SendPgpEncrypted, message is the
     * text after the command word: trimmed, never empty and with its spans kept.
     */
    data class SendEmote(val message: CharSequence) : ParsedCommand
    data class SendNotice(val message: CharSequence) : ParsedCommand
    data class SendPlainText(val message: CharSequence) : ParsedCommand
    data class SendFormattedText(val message: CharSequence) : ParsedCommand
    data class SendGreentext(val message: CharSequence) : ParsedCommand
    data class SendBlockquote(val message: CharSequence) : ParsedCommand
    data class SendRainbow(val message: CharSequence) : ParsedCommand
    data class SendRainbowEmote(val message: CharSequence) : ParsedCommand
    data class SendTrans(val message: CharSequence) : ParsedCommand
    data class SendTransEmote(val message: CharSequence) : ParsedCommand
    data class SendSpoiler(val message: CharSequence) : ParsedCommand
    /**
     * Unlike the entries above, message may be empty here, and then the face is sent alone.
     */
    data class SendShrug(val message: CharSequence) : ParsedCommand
    data class SendLenny(val message: CharSequence) : ParsedCommand
    data class SendTableFlip(val message: CharSequence) : ParsedCommand
    data class SendPgpEncrypted(val message: CharSequence) : ParsedCommand
    /**
     * targetLanguage is the first word exactly as typed; the parser does not check it.
     */
    data class SendTranslated(val targetLanguage: String, val message: CharSequence) : ParsedCommand

    /**
     * reason is null when nothing follows the user id.
     */
    data class BanUser(val userId: String, val reason: String?, val redactEvents: Boolean) : ParsedCommand
    data class UnbanUser(val userId: String, val reason: String?) : ParsedCommand
    data class IgnoreUser(val userId: String) : ParsedCommand
    data class UnignoreUser(val userId: String) : ParsedCommand
    data class KickUser(val userId: String, val reason: String?) : ParsedCommand
    /**
     * delayMs and range are null when they are left out, and whole numbers when they are given.
     */
    data class MassRedact(val userId: String, val delayMs: Long?, val range: Int?) : ParsedCommand
    /** A null [powerLevel] gives the user the room's default level back. */
    data class SetUserPowerLevel(val userId: String, val powerLevel: Int?) : ParsedCommand
    data class Invite(val userId: String, val reason: String?) : ParsedCommand
    /**
     * The parser only checked that email has the pattern of one @ with a dot after it.
     */
    data class Invite3Pid(val email: String) : ParsedCommand
    /**
     * roomAlias starts with # or !, so it may be either an alias or a room id.
     */
    data class JoinRoom(val roomAlias: String, val reason: String?) : ParsedCommand
    data class WatchRoom(val roomAlias: String) : ParsedCommand
    data class UnwatchRoom(val roomAlias: String) : ParsedCommand
    /** A null [roomAlias] leaves the current room. */
    data class PartRoom(val roomAlias: String?) : ParsedCommand
    data class ChangeTopic(val topic: String) : ParsedCommand
    data class ChangeRoomName(val name: String) : ParsedCommand
    data class ChangeDisplayName(val displayName: String) : ParsedCommand
    data class ChangeDisplayNameForRoom(val displayName: String) : ParsedCommand
    data class ChangeRoomAvatar(val url: String) : ParsedCommand
    data class ChangeAvatarForRoom(val url: String) : ParsedCommand
    data class SetMarkdown(val enable: Boolean) : ParsedCommand
    data class ShowUser(val userId: String) : ParsedCommand
    object DiscardSession : ParsedCommand
    /**
     * Every invitee is a valid user id, and the list may be empty.
     */
    data class CreateSpace(val name: String, val invitees: List<String>) : ParsedCommand
    data class AddToSpace(val spaceId: String) : ParsedCommand
    data class LeaveRoom(val roomId: String) : ParsedCommand
    data class UpgradeRoom(val newVersion: String) : ParsedCommand
    object ConvertToDm : ParsedCommand
    object ConvertToRoom : ParsedCommand
    object JumpToStart : ParsedCommand
    data class JumpToEvent(val eventId: String) : ParsedCommand
    data class JumpToPermalink(val link: String) : ParsedCommand
    /**
     * command gives back the Command this result came from; no other entry here carries its
     * command.
     */
    data class JumpToDate(val date: String) : ParsedCommand {
        val command: Command get() = Command.JUMP_TO_DATE
    }
    data class Tombstone(val replacementRoomId: String) : ParsedCommand
    object TogglePgpMode : ParsedCommand
    data class DownloadFile(val url: String) : ParsedCommand
    data class ViewFile(val url: String) : ParsedCommand
    data class ExportTelegramPack(val packId: String) : ParsedCommand
    /** A null [targetLanguage] turns the room's automatic translation off. */
    data class ToggleAutoTranslate(val targetLanguage: String?) : ParsedCommand
    object DevTools : ParsedCommand
    object SendCustomEvent : ParsedCommand
    object SendCustomStateEvent : ParsedCommand
    /**
     * content is the rest of the line as typed, not parsed here.
     */
    data class SendRawEvent(val eventType: String, val content: String) : ParsedCommand
    data class SendRawStateEvent(val eventType: String, val stateKey: String, val content: String) : ParsedCommand
    object ClearScalarToken : ParsedCommand
}
