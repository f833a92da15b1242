/*
 * Checks CommandParser.parseSlashCommand over a range of inputs: text that is not a command,
 * unknown commands, commands with checked arguments and reasons, and commands in threads.
 * VectorPreferences reads from a SharedPreferences file private to this test, so a test can turn
 * on developer mode and the parser sees it. Each case compares the exact ParsedCommand value
 * returned.
 */
package im.vector.app.features.command

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import im.vector.app.features.settings.VectorPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommandParserTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A separate preferences file keeps the developer-mode switch below away from other tests'
     * settings.
     */
    private val prefs = context.getSharedPreferences("command_parser_test", Context.MODE_PRIVATE)
    private val parser = CommandParser(VectorPreferences(context, null, null, null, prefs, null))

    /**
     * The second argument of parseSlashCommand is passed as null in every case here.
     */
    private fun parse(text: CharSequence, inThread: Boolean = false) = parser.parseSlashCommand(text, null, inThread)

    @Test
    fun textThatIsNoKnownCommandIsToldApart() {
        // A slash that is not at the start does not make a command.
        assertEquals(ParsedCommand.ErrorNotACommand, parse("hello /me"))
        // A slash followed by a space is an empty command, not an unknown one.
        assertEquals(ParsedCommand.ErrorEmptySlashCommand, parse("/ hello"))
        // Only the command word is reported; "now" is left out.
        assertEquals(ParsedCommand.ErrorUnknownSlashCommand("/frobnicate"), parse("/frobnicate now"))
        // Dev commands only exist in developer mode
        assertEquals(ParsedCommand.ErrorUnknownSlashCommand("/devtools"), parse("/devtools"))
        // commit writes synchronously, so the next parse already sees developer mode.
        prefs.edit().putBoolean(VectorPreferences.SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY, true).commit()
        // "/DevTools" in mixed case still matches, so command names ignore case.
        assertEquals(ParsedCommand.DevTools, parse("/DevTools"))
    }

    @Test
    fun argumentsAreCheckedAndTheReasonIsTheRest() {
        // The reason is everything after the user id: the double space inside it is kept, and the
        // trailing space is dropped.
        assertEquals(ParsedCommand.BanUser("@bob:server.org", "spam and  abuse", redactEvents = true), parse("/banredact @bob:server.org spam and  abuse "))
        // With no reason given, the reason is null rather than empty.
        assertEquals(ParsedCommand.KickUser("@bob:server.org", null), parse("/remove @bob:server.org"))
        // "bob" is refused as a user id, so the result is a syntax error for the ban command.
        assertEquals(ParsedCommand.ErrorSyntax(Command.BAN_USER), parse("/ban bob"))
        // An email address after /invite gives a third-party invite.
        assertEquals(ParsedCommand.Invite3Pid("bob@example.org"), parse("/invite bob@example.org"))
        assertEquals(ParsedCommand.MassRedact("@bob:server.org", 500, null), parse("/massredact @bob:server.org 500"))
        // A count that is not a number is a syntax error.
        assertEquals(ParsedCommand.ErrorSyntax(Command.MASS_REDACT), parse("/massredact @bob:server.org soon"))
        // "OFF" maps to false regardless of case; any other word, such as "maybe", is a syntax
        // error.
        assertEquals(ParsedCommand.SetMarkdown(false), parse("/markdown OFF"))
        assertEquals(ParsedCommand.ErrorSyntax(Command.MARKDOWN), parse("/markdown maybe"))
        // A shrug without text gives an empty message, not an error.
        assertEquals(ParsedCommand.SendShrug(""), parse("/shrug"))
        // /me followed only by spaces has no message, so it is a syntax error.
        assertEquals(ParsedCommand.ErrorSyntax(Command.EMOTE), parse("/me   "))
    }

    @Test
    fun aMessageKeepsItsSpansAndRoomCommandsAreRefusedInThreads() {
        val text = SpannableString("/me waves at Alice")
        // The bold span covers "Alice", at offsets 13 to 18 of the full text.
        text.setSpan(StyleSpan(1), 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val emote = parse(text, inThread = true) as ParsedCommand.SendEmote
        assertEquals("waves at Alice", emote.message.toString())
        val spans = (emote.message as Spanned).getSpans(0, emote.message.length, StyleSpan::class.java)
        // Dropping "/me " (four characters) moves the span start from 13 to 9, so the span moves
        // with the text.
        assertTrue(spans.size == 1 && (emote.message as Spanned).getSpanStart(spans[0]) == 9)
        // An emote is allowed in a thread, but /topic is refused there.
        assertEquals(ParsedCommand.ErrorCommandNotSupportedInThreads(Command.TOPIC), parse("/topic news", inThread = true))
    }
}
