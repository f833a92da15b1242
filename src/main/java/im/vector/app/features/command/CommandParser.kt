/*
 * Turns the composer's text into a ParsedCommand. parseSlashCommand checks for the leading slash
 * and looks the first word up among the Command entries. Dev commands are hidden outside developer
 * mode, and commands not meant for threads are refused in a thread timeline. It then hands the
 * remaining words and the full text to Arguments. Arguments.parse applies each command's argument
 * rule, and any rule that returns null becomes ErrorSyntax. Words are split from the trimmed text,
 * while message arguments are cut from the original text so their spans survive.
 */
package im.vector.app.features.command

import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.MatrixPatterns
import javax.inject.Inject

/** Reads the composer's text as a slash command. */
class CommandParser @Inject constructor(private val vectorPreferences: VectorPreferences) {

    /**
     * The command in [text], with its arguments; a message argument keeps the text's spans
     * (mentions, emotes). The command is read from the plain text alone: [formattedText], the
     * HTML of a rich composer, may hold a '/' or mentions and is not parsed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun parseSlashCommand(text: CharSequence, formattedText: String?, isInThreadTimeline: Boolean): ParsedCommand {
        // Only a slash as the very first character counts, so leading whitespace, as in " /me
        // waves", makes the text a plain message.
        if (!text.startsWith("/")) return ParsedCommand.ErrorNotACommand
        // Trimming drops trailing whitespace, which would otherwise leave an empty last word; for
        // example "/ban  @a:b spam " splits into ["/ban", "@a:b", "spam"].
        val words = text.trim().split(WHITESPACE)
        val slashCommand = words.first()
        // A bare slash, or a slash followed by whitespace such as "/ hi", gives "/" as the first
        // word.
        if (slashCommand == "/") return ParsedCommand.ErrorEmptySlashCommand
        // Dev commands are unknown outside developer mode
        val command = Command.entries.firstOrNull { it.command.equals(slashCommand, ignoreCase = true) }
                ?.takeIf { !it.isDevCommand || vectorPreferences.developerMode() }
                ?: return ParsedCommand.ErrorUnknownSlashCommand(slashCommand)
        // The thread check runs after the lookup, so an unknown command typed in a thread is
        // reported as unknown, not as unsupported.
        if (isInThreadTimeline && !command.isThreadCommand) return ParsedCommand.ErrorCommandNotSupportedInThreads(command)
        // words.drop(1) holds only the arguments. The untrimmed text goes along so that message
        // arguments can be cut from it with their spans.
        return Arguments(text, words.drop(1)).parse(command) ?: ParsedCommand.ErrorSyntax(command)
    }

    /** The words after the command; null from [parse] is a syntax error. */
    private class Arguments(private val text: CharSequence, private val args: List<String>) {
        /** The text after the command and its first [n] arguments, spans kept; empty when there is none. */
        fun after(n: Int): CharSequence {
            // Each repeat skips a run of whitespace and then a run of non-whitespace, so n + 1
            // passes step over the command word and n arguments. For "/ban @a:b  go away " with n
            // = 1, i stops after "@a:b". The two spaces are then skipped and the trailing one is
            // cut, which gives "go away".
            var i = 0
            repeat(n + 1) {
                while (i < text.length && text[i].isWhitespace()) i++
                while (i < text.length && !text[i].isWhitespace()) i++
            }
            while (i < text.length && text[i].isWhitespace()) i++
            var end = text.length
            while (end > i && text[end - 1].isWhitespace()) end--
            return text.subSequence(i, end)
        }

        /**
         * Null when the command stands alone, so every command that needs a message turns that
         * into ErrorSyntax.
         */
        fun message() = after(0).takeIf { it.isNotEmpty() }
        fun reason() = after(1).toString().takeIf { it.isNotEmpty() }
        fun arg(i: Int) = args.getOrNull(i)
        /**
         * userId, roomAddress, roomId and mxcUrl each check only a pattern or prefix of one word
         * and give null otherwise, which parse turns into a syntax error.
         */
        fun userId() = arg(0)?.takeIf { MatrixPatterns.isUserId(it) }
        fun roomAddress(i: Int = 0) = arg(i)?.takeIf { it.startsWith("#") || it.startsWith("!") }
        fun roomId() = arg(0)?.takeIf { it.startsWith("!") }
        fun mxcUrl() = arg(0)?.takeIf { it.startsWith("mxc://") }
        /**
         * Accepts the command only when it has no arguments at all, so any extra word makes it a
         * syntax error.
         */
        fun none(result: ParsedCommand) = result.takeIf { args.isEmpty() }

        /**
         * Each branch returns null for a syntax error. The when is exhaustive over Command, so a
         * new entry will not compile until it gets a branch here.
         */
        @Suppress("CyclomaticComplexMethod")
        fun parse(command: Command): ParsedCommand? = when (command) {
            Command.EMOTE -> message()?.let { ParsedCommand.SendEmote(it) }
            Command.NOTICE -> message()?.let { ParsedCommand.SendNotice(it) }
            Command.PLAIN -> message()?.let { ParsedCommand.SendPlainText(it) }
            Command.HTML -> message()?.let { ParsedCommand.SendFormattedText(it) }
            Command.GREENTEXT -> message()?.let { ParsedCommand.SendGreentext(it) }
            Command.BLOCKQUOTE -> message()?.let { ParsedCommand.SendBlockquote(it) }
            Command.RAINBOW -> message()?.let { ParsedCommand.SendRainbow(it) }
            Command.RAINBOW_EMOTE -> message()?.let { ParsedCommand.SendRainbowEmote(it) }
            Command.TRANS -> message()?.let { ParsedCommand.SendTrans(it) }
            Command.TRANS_EMOTE -> message()?.let { ParsedCommand.SendTransEmote(it) }
            Command.SPOILER -> message()?.let { ParsedCommand.SendSpoiler(it) }
            Command.PGP_SEND -> message()?.let { ParsedCommand.SendPgpEncrypted(it) }
            // The face goes before the message, which may be empty
            Command.SHRUG -> ParsedCommand.SendShrug(after(0))
            Command.LENNY -> ParsedCommand.SendLenny(after(0))
            Command.TABLE_FLIP -> ParsedCommand.SendTableFlip(after(0))
            // The language is the first word and the message is everything after it. Both are
            // required, so the command with only a language is a syntax error.
            Command.TRANSLATE -> arg(0)?.let { language -> after(1).takeIf { it.isNotEmpty() }?.let { ParsedCommand.SendTranslated(language, it) } }
            Command.BAN_USER -> userId()?.let { ParsedCommand.BanUser(it, reason(), redactEvents = false) }
            Command.BAN_AND_REDACT -> userId()?.let { ParsedCommand.BanUser(it, reason(), redactEvents = true) }
            Command.UNBAN_USER -> userId()?.let { ParsedCommand.UnbanUser(it, reason()) }
            Command.IGNORE_USER -> userId()?.let { ParsedCommand.IgnoreUser(it) }
            Command.UNIGNORE_USER -> userId()?.let { ParsedCommand.UnignoreUser(it) }
            Command.KICK_USER -> userId()?.let { ParsedCommand.KickUser(it, reason()) }
            // The delay between redactions and the number of latest messages are optional, but numbers when given
            Command.MASS_REDACT -> userId()?.let { userId ->
                val delayMs = arg(1)?.let { it.toLongOrNull() ?: return null }
                // return null leaves parse altogether, so a given but non-numeric delay or range,
                // as in "@a:b 500 ten", is a syntax error rather than being dropped; an omitted
                // one stays null.
                val range = arg(2)?.let { it.toIntOrNull() ?: return null }
                ParsedCommand.MassRedact(userId, delayMs, range)
            }
            // Both the user id and a whole-number level are required, so a non-numeric level fails
            // at toIntOrNull.
            Command.SET_USER_POWER_LEVEL -> userId()?.let { userId -> arg(1)?.toIntOrNull()?.let { ParsedCommand.SetUserPowerLevel(userId, it) } }
            // A null level is the reset form of SetUserPowerLevel.
            Command.RESET_USER_POWER_LEVEL -> userId()?.let { ParsedCommand.SetUserPowerLevel(it, null) }
            // A valid user id wins. Otherwise a single argument shaped like an e-mail address
            // invites by third-party id, and any further word after that address makes it a syntax
            // error.
            Command.INVITE -> userId()?.let { ParsedCommand.Invite(it, reason()) }
                    ?: arg(0)?.takeIf { EMAIL.matches(it) && args.size == 1 }?.let { ParsedCommand.Invite3Pid(it) }
            Command.JOIN_ROOM -> roomAddress()?.let { ParsedCommand.JoinRoom(it, reason()) }
            Command.WATCH_ROOM -> roomAddress()?.let { ParsedCommand.WatchRoom(it) }
            Command.UNWATCH_ROOM -> roomAddress()?.let { ParsedCommand.UnwatchRoom(it) }
            // With no argument the current room is left; when an argument is given, it must start
            // with # or !.
            Command.PART -> if (args.isEmpty()) ParsedCommand.PartRoom(null) else roomAddress()?.let { ParsedCommand.PartRoom(it) }
            // These take the whole rest of the line but as a String, so any spans are lost.
            Command.TOPIC -> message()?.let { ParsedCommand.ChangeTopic(it.toString()) }
            Command.ROOM_NAME -> message()?.let { ParsedCommand.ChangeRoomName(it.toString()) }
            Command.CHANGE_DISPLAY_NAME -> message()?.let { ParsedCommand.ChangeDisplayName(it.toString()) }
            Command.CHANGE_DISPLAY_NAME_FOR_ROOM -> message()?.let { ParsedCommand.ChangeDisplayNameForRoom(it.toString()) }
            Command.ROOM_AVATAR -> mxcUrl()?.let { ParsedCommand.ChangeRoomAvatar(it) }
            Command.CHANGE_AVATAR_FOR_ROOM -> mxcUrl()?.let { ParsedCommand.ChangeAvatarForRoom(it) }
            // Only on or off, in any letter case, is accepted; a missing word or any other word is
            // a syntax error.
            Command.MARKDOWN -> when (arg(0)?.lowercase()) {
                "on" -> ParsedCommand.SetMarkdown(true)
                "off" -> ParsedCommand.SetMarkdown(false)
                else -> null
            }
            Command.WHOIS -> userId()?.let { ParsedCommand.ShowUser(it) }
            Command.DISCARD_SESSION -> none(ParsedCommand.DiscardSession)
            // The first word is the name and every further word must be a user id; with no further
            // words, the invitee list is empty.
            Command.CREATE_SPACE -> arg(0)?.let { name ->
                args.drop(1).takeIf { invitees -> invitees.all { MatrixPatterns.isUserId(it) } }?.let { ParsedCommand.CreateSpace(name, it) }
            }
            Command.ADD_TO_SPACE -> roomId()?.let { ParsedCommand.AddToSpace(it) }
            Command.LEAVE_ROOM -> roomId()?.let { ParsedCommand.LeaveRoom(it) }
            Command.UPGRADE_ROOM -> arg(0)?.let { ParsedCommand.UpgradeRoom(it) }
            Command.CONVERT_TO_DM -> none(ParsedCommand.ConvertToDm)
            Command.CONVERT_TO_ROOM -> none(ParsedCommand.ConvertToRoom)
            Command.JUMP_TO_START -> none(ParsedCommand.JumpToStart)
            // The event id must start with $; nothing more about it is checked.
            Command.JUMP_TO_EVENT -> arg(0)?.takeIf { it.startsWith("$") }?.let { ParsedCommand.JumpToEvent(it) }
            Command.JUMP_TO_PERMALINK -> arg(0)?.let { ParsedCommand.JumpToPermalink(it) }
            Command.JUMP_TO_DATE -> message()?.let { ParsedCommand.JumpToDate(it.toString()) }
            Command.TOMBSTONE -> roomId()?.let { ParsedCommand.Tombstone(it) }
            Command.PGP -> none(ParsedCommand.TogglePgpMode)
            Command.DOWNLOAD -> mxcUrl()?.let { ParsedCommand.DownloadFile(it) }
            Command.VIEW -> mxcUrl()?.let { ParsedCommand.ViewFile(it) }
            Command.EXPORT_TELEGRAM_PACK -> arg(0)?.let { ParsedCommand.ExportTelegramPack(it) }
            // Never a syntax error: any argument except off, in any case, becomes the target
            // language, while no argument or off gives null.
            Command.AUTO_TRANSLATE -> ParsedCommand.ToggleAutoTranslate(arg(0)?.takeIf { !it.equals("off", ignoreCase = true) })
            Command.DEVTOOLS -> none(ParsedCommand.DevTools)
            Command.SEND_CUSTOM_EVENT -> none(ParsedCommand.SendCustomEvent)
            Command.SEND_CUSTOM_STATE_EVENT -> none(ParsedCommand.SendCustomStateEvent)
            // The content is the rest of the line after the type, as a String, and it must not be
            // empty.
            Command.SEND_RAW_EVENT -> arg(0)?.let { type -> after(1).takeIf { it.isNotEmpty() }?.let { ParsedCommand.SendRawEvent(type, it.toString()) } }
            // The type and the state key are the first two words, and the content is everything
            // after them; all three are required.
            Command.SEND_RAW_STATE_EVENT -> arg(0)?.let { type ->
                arg(1)?.let { stateKey -> after(2).takeIf { it.isNotEmpty() }?.let { ParsedCommand.SendRawStateEvent(type, stateKey, it.toString()) } }
            }
            Command.CLEAR_SCALAR_TOKEN -> none(ParsedCommand.ClearScalarToken)
        }
    }

    private companion object {
        /**
         * Splits on runs of whitespace, so several spaces between words leave no empty words.
         */
        val WHITESPACE = Regex("\\s+")
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
