/*
 * Turns what the user does in a room's composer into sends, edits, replies and slash-command
 * effects, and keeps the composer's send mode in the view state. Actions enter through handle,
 * which ignores every action when the room id from the initial state resolves to no room. The
 * typed text is tracked in currentComposerText, so entering quote or reply mode carries it over.
 * Formatting helpers build a plain body and an HTML body from spanned text, turning mention pills
 * into links, and pass both to the room's send, relation or state services. Many command handlers
 * run in viewModelScope and post a loading, success or error event; on success they end with
 * popDraft, which resets the composer and deletes the stored draft.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import im.vector.app.features.home.room.list.watched.WatchedRooms
import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import android.text.Spanned
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.command.CommandParser
import im.vector.app.features.command.ParsedCommand
import im.vector.app.features.home.room.detail.composer.rainbow.RainbowGenerator
import im.vector.app.features.html.expandPillSpans
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.imagepack.telegram.TelegramPackImporter
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpRoomEncryptor
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.OutgoingMessageTranslator
import im.vector.app.features.translation.TranslationSettings
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.api.session.room.timeline.getRelationContent
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.json.JSONObject

/**
 * The composer of a room: sends its text, commands, media and voice messages.
 */
class MessageComposerViewModel @AssistedInject constructor(
        @Assisted initialState: MessageComposerViewState,
        internal val session: Session,
        internal val stringProvider: StringProvider,
        internal val vectorPreferences: VectorPreferences,
        internal val commandParser: CommandParser,
        internal val rainbowGenerator: RainbowGenerator,
        internal val audioMessageHelper: AudioMessageHelper,
        internal val clock: Clock,
        internal val pgpKeyStore: PgpKeyStore,
        internal val pgpRoomEncryptor: PgpRoomEncryptor,
        internal val pgpDecryptor: PgpDecryptor,
        internal val translationSettings: TranslationSettings,
        internal val outgoingMessageTranslator: OutgoingMessageTranslator,
        internal val emoteShortcodeProcessor: EmoteShortcodeProcessor,
        internal val downloadMediaUseCase: DownloadMediaUseCase,
        internal val massRedactionManager: MassRedactionManager,
        internal val telegramPackImporterProvider: Provider<TelegramPackImporter>,
) : VectorViewModel<MessageComposerViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    /**
     * Resolved once, at construction. When the session has no room for the id, this is null: init
     * then sets nothing and handle ignores every action.
     */
    private val room: Room? = session.roomService().getRoom(initialState.roomId)

    /** The composer's text as the view last reported it. */
    internal var currentComposerText: CharSequence = ""

    /** The event a reply was aimed at when a command was typed in reply mode. */
    internal var replyTargetToRestoreAfterCommand: TimelineEvent? = null

    // The send code in the files beside this one reaches the base's protected members through these.
    internal val viewEventsSink get() = _viewEvents
    internal fun setStateSink(reducer: MessageComposerViewState.() -> MessageComposerViewState) = setState(reducer)
    internal fun withStateSink(action: (MessageComposerViewState) -> Unit) = withState(action)

    /**
     * PGP mode counts as on only when the key store is enabled overall and also for this room.
     */
    init {
        room?.let { room ->
            val pgpConfig = MessageComposerViewState.PgpConfig(
                    modeEnabled = pgpKeyStore.isEnabled() && pgpKeyStore.isRoomPgpEnabled(room.roomId),
                    keyConfigured = pgpKeyStore.getMyKeyId() != 0L,
            )
            // Only reached when the room exists; without a room the state keeps the PGP config it
            // started with.
            setState { copy(pgpConfig = pgpConfig) }
        }
    }

    /**
     * Edit, quote and reply modes look the event up in the local timeline first, and an id it
     * doesn't know leaves the mode unchanged. Quote and reply keep the text already typed, while
     * edit replaces it with the event's latest body.
     */
    override fun handle(action: VectorViewModelAction) {
        val room = room ?: return
        when (action) {
            is MessageComposerAction.SendMessage -> handleSendMessage(action, room)
            is MessageComposerAction.OnTextChanged -> currentComposerText = action.text
            is MessageComposerAction.EnterRegularMode -> setState(RegularSendModeUpdater(this))
            is MessageComposerAction.EnterEditMode -> room.getTimelineEvent(action.eventId)?.let { event ->
                setState { copy(sendMode = SendMode.Edit(event, computeEditableContent(event))) }
            }
            is MessageComposerAction.EnterQuoteMode -> room.getTimelineEvent(action.eventId)?.let { event ->
                setState { copy(sendMode = SendMode.Quote(event, currentComposerText)) }
            }
            is MessageComposerAction.EnterReplyMode -> room.getTimelineEvent(action.eventId)?.let { event ->
                setState { copy(sendMode = SendMode.Reply(event, currentComposerText)) }
            }
            is MessageComposerAction.SlashCommandConfirmed -> handleSlashCommandConfirmed(room, action.parsedCommand)
            is MessageComposerAction.SendSedReplacement -> withState(SedReplacementHandler(room, action, this))
            is MessageComposerAction.ConfirmMassRedact -> viewModelScope.launch {
                // The manager receives the raw user id and also the readable name from
                // getReadableUserName, together with the delay and range carried by the action.
                massRedactionManager.start(room.roomId, action.userId, getReadableUserName(room, action.userId), action.delayMs, action.range)
            }
            // The attachments are sent, so the draft of whatever mode is current is used up.
            MessageComposerAction.OnAttachmentsSent -> withState { popDraft(it.sendMode, room) }
            MessageComposerAction.CancelTelegramExport -> Unit
        }
    }

    /**
     * The state is read at handling time, so sendMessage sees the send mode as it is when this
     * action arrives.
     */
    internal fun handleSendMessage(action: MessageComposerAction.SendMessage, room: Room) = withState { state ->
        sendMessage(action, room, state)
    }

    /** The draft of [sendMode] is used up: the composer goes back to an empty regular message. */
    internal fun popDraft(sendMode: SendMode, room: Room) {
        // Cleared before the state is reset, so a quote or reply mode entered next does not pick
        // up the old text.
        currentComposerText = ""
        setState { copy(sendMode = SendMode.Regular("", false)) }
        // Every mode except voice has its stored draft deleted; a voice mode keeps it. The
        // deletion is launched, so it finishes after the state has already been reset.
        if (sendMode !is SendMode.Voice) viewModelScope.launch { room.draftService().deleteDraft() }
    }

    /**
     * The same as the overload above with the two arguments in the other order, for callers that
     * pass the room first.
     */
    internal fun popDraft(room: Room, sendMode: SendMode) = popDraft(sendMode, room)

    /** [sendMode] of the same kind, holding [text]. */
    internal fun withSyncedText(sendMode: SendMode, text: CharSequence): SendMode = when (sendMode) {
        is SendMode.Regular -> sendMode.copy(text = text)
        is SendMode.Quote -> sendMode.copy(text = text)
        is SendMode.Edit -> sendMode.copy(text = text)
        is SendMode.Reply -> sendMode.copy(text = text)
        is SendMode.Voice -> sendMode.copy(text = text)
    }

    // ---- Text forms

    /** Pills become the text they show, so the command parser reads what the user sees. */
    internal fun resolveComposerMentions(text: CharSequence): CharSequence = expandPillSpans(text) ?: text

    /**
     * Only spanned text can hold pills, so a plain String always gives false.
     */
    internal fun containsMentionPills(text: CharSequence): Boolean =
            text is Spanned && text.getSpans(0, text.length, MatrixItemSpan::class.java).isNotEmpty()

    /** HTML of [text]: escaped, with each mention pill as a link to its user or room. */
    internal fun mentionsToHtml(text: CharSequence): String {
        // Text without spans cannot hold pills, so it is returned escaped and otherwise as it is.
        if (text !is Spanned) return escapeHtml(text.toString())
        // The pills are sorted by where they start, so the cursor below only ever moves forward
        // through the text.
        val pills = text.getSpans(0, text.length, MatrixItemSpan::class.java).sortedBy { text.getSpanStart(it) }
        // For "hi @a:b" with a pill over positions 3 to 7 whose item id is @a:b, the output is "hi
        // " followed by an anchor to the matrix.to link for @a:b that wraps the pill's shown text.
        // Any newline in the result becomes <br> at the end.
        return buildString {
            var cursor = 0
            for (pill in pills) {
                val start = text.getSpanStart(pill)
                val end = text.getSpanEnd(pill)
                // A pill that starts inside text already written, because it overlaps the previous
                // pill, is skipped so that no character is emitted twice.
                if (start < cursor) continue
                append(escapeHtml(text.substring(cursor, start)))
                // The link text is what the pill displays, not its raw id; both the link text and
                // the id are escaped.
                val shown = resolveComposerMentions(text.subSequence(start, end)).toString()
                append("<a href=\"https://matrix.to/#/").append(escapeHtml(pill.matrixItem.id)).append("\">")
                        .append(escapeHtml(shown)).append("</a>")
                cursor = end
            }
            // Text after the last pill, or the whole text when there are no pills, is escaped and
            // appended here.
            append(escapeHtml(text.substring(cursor)))
        }.replace("\n", "<br>")
    }

    /**
     * Pills become their shown text before colouring, so the generator only ever receives a plain
     * String and mentions are coloured as ordinary words.
     */
    internal fun rainbowWithMentions(text: CharSequence): String = rainbowGenerator.generate(resolveComposerMentions(text).toString())

    /**
     * Same pill handling as rainbowWithMentions, but the trans generator produces the colours.
     */
    internal fun transWithMentions(text: CharSequence): String = rainbowGenerator.generateTrans(resolveComposerMentions(text).toString())

    /** `/greentext`: each line marked with `>` and shown green. */
    internal fun buildGreentext(message: CharSequence): Pair<String, String> {
        // The text is split per line with its spans kept, so the pills on each line still become
        // links in the HTML. For "hi\nyo" the body is ">hi\n>yo", and the HTML is two green runs,
        // "&gt;hi" and "&gt;yo", joined by <br>.
        val lines = message.spanLines()
        return lines.joinToString("\n") { ">$it" } to
                lines.joinToString("<br>") { "<font data-mx-color=\"$GREENTEXT_COLOR\" color=\"$GREENTEXT_COLOR\">&gt;${mentionsToHtml(it)}</font>" }
    }

    /** `/blockquote`: the message as a quote. */
    internal fun buildBlockquote(message: CharSequence): Pair<String, String> {
        // Unlike greentext, each line gets a space after the marker: "a\nb" gives the body "> a\n>
        // b" and the HTML one blockquote whose lines are joined by <br>.
        val lines = message.spanLines()
        return lines.joinToString("\n") { "> $it" } to "<blockquote>${lines.joinToString("<br>") { mentionsToHtml(it) }}</blockquote>"
    }

    /**
     * With greentext quotes on, lines starting with `>` are sent as greentext and the others as
     * they are; null when no line is such a quote (or an HTML body is already given).
     */
    internal fun buildQuoteRuns(text: CharSequence, formattedText: String?, forRegular: Boolean): Pair<String, String>? {
        // An HTML body supplied by the caller takes priority, and only regular sends get greentext
        // runs.
        if (formattedText != null || !forRegular) return null
        val lines = text.spanLines()
        // If no line starts with >, there is nothing to convert and the caller sends the text as
        // usual.
        if (lines.none { it.startsWith(">") }) return null
        // The marker is cut off before mentionsToHtml and written back as &gt; inside the green
        // run. For ">a\nb" the HTML is a green "&gt;a", then <br>, then "b".
        val html = lines.joinToString("<br>") { line ->
            if (line.startsWith(">")) {
                "<font data-mx-color=\"$GREENTEXT_COLOR\" color=\"$GREENTEXT_COLOR\">&gt;${mentionsToHtml(line.subSequence(1, line.length))}</font>"
            } else {
                mentionsToHtml(line)
            }
        }
        // Joining the split lines with \n gives back the typed characters as a plain string,
        // without their spans.
        return lines.joinToString("\n") to html
    }

    /** [buildQuoteRuns] for an edit; the original's text is not needed to rebuild the runs. */
    internal fun maybeBuildQuoteRunsForEdit(text: CharSequence, formattedText: String?, originalText: String?): Pair<String, String>? =
            if (vectorPreferences.defaultPrefs.getBoolean("SETTINGS_RENDER_BLOCKQUOTES_AS_GREENTEXT", false)) {
                // An edit gets greentext runs only when this preference is on; forRegular is
                // passed as true because buildQuoteRuns would otherwise return null.
                buildQuoteRuns(text, formattedText, forRegular = true)
            } else {
                null
            }

    /** `/shrug` and the like: [prefix] before the message, if any. */
    internal fun sendPrefixedMessage(room: Room, prefix: String, message: CharSequence, rootThreadEventId: String?) {
        // A blank message, including one made only of spaces, sends the prefix alone; otherwise a
        // single space separates the two, so prefix "x" and message "hi" give "x hi".
        val text = if (message.isBlank()) prefix else "$prefix $message"
        // A thread root sends the text as a thread reply. In both branches markdown is off, so the
        // prefix's characters are not read as markdown.
        if (rootThreadEventId != null) {
            room.relationService().replyInThread(rootThreadEventId = rootThreadEventId, replyInThreadText = text, autoMarkdown = false)
        } else {
            room.sendService().sendTextMessage(text, autoMarkdown = false)
        }
    }

    /** The text an edit of [timelineEvent] starts from: its latest body. */
    internal fun computeEditableContent(timelineEvent: TimelineEvent): CharSequence =
            timelineEvent.getLastMessageContent()?.body.orEmpty()

    // ---- Translation and PGP

    /**
     * Translates [text] into [targetLanguage] (the app's language when null), then hands the
     * result to [send] with the room and the mode the message was typed in.
     */
    internal fun handleTranslatedSend(
            room: Room,
            text: CharSequence,
            targetLanguage: String?,
            sendMode: SendMode,
            originalSendMode: SendMode,
            send: (Room, SendMode, CharSequence, String?, Boolean) -> Unit,
    ) {
        // send receives originalSendMode, while the draft cleared afterwards is the one belonging
        // to sendMode.
        viewModelScope.launch {
            when (val outcome = outgoingMessageTranslator.translate(text, targetLanguage)) {
                is OutgoingMessageTranslator.Outcome.Translated -> send(room, originalSendMode, outcome.text, outcome.formatted, false)
                // Unchanged text is sent as typed, with markdown as the preference says. The
                // Translated branch above already brings its own formatted body, so markdown is
                // off there.
                OutgoingMessageTranslator.Outcome.Unchanged -> send(room, originalSendMode, text, null, vectorPreferences.isMarkdownEnabled())
                is OutgoingMessageTranslator.Outcome.Failed -> {
                    // On failure the user sees the reason and nothing is sent. The return skips
                    // the MessageSent event and leaves the draft in place.
                    _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.translation_failed, outcome.message)))
                    return@launch
                }
            }
            // Only reached after send has been called with a translated or unchanged text.
            _viewEvents.post(MessageComposerViewEvents.MessageSent)
            popDraft(sendMode, room)
        }
    }

    /** Encrypts and sends off the main thread; see the suspending [handlePgpSend]. */
    internal fun handlePgpSend(room: Room, text: CharSequence, formattedText: String?, sendMode: SendMode, send: suspend (String, String) -> Unit) {
        // Launches the suspending overload, which takes send before sendMode.
        viewModelScope.launch { handlePgpSend(room, text, formattedText, send, sendMode) }
    }

    // ---- Edits and replies

    /** Sends [text] as the new content of the event [sendMode] edits. */
    internal fun applyEditContent(
            room: Room,
            sendMode: SendMode.Edit,
            rootThreadEventId: String?,
            text: CharSequence,
            formattedText: String?,
            autoMarkdown: Boolean,
            plainTextForLog: CharSequence,
            roomIdForLog: String?,
    ) {
        val event = sendMode.timelineEvent
        // The latest content of the event, not its first version, decides which kind of edit is
        // sent.
        val content = event.getLastMessageContent()
        // The replied-to event is looked up in the local timeline; if it isn't found there, the
        // edit falls through to a plain text edit.
        val repliedId = event.getRelationContent()?.inReplyTo?.eventId
        val repliedEvent = repliedId?.let { room.getTimelineEvent(it) }
        when {
            // A media event keeps its file and only its caption changes. When no HTML is given,
            // HTML is computed from the text using the autoMarkdown flag.
            content is MessageWithAttachmentContent ->
                room.relationService().editMediaCaption(event, text, formattedText ?: room.sendService().computeFormattedHtml(text, autoMarkdown))
            // An edit of a reply passes along the replied event it found, and computes HTML the
            // same way when none is given.
            repliedEvent != null ->
                room.relationService().editReply(event, repliedEvent, text.toString(), formattedText ?: room.sendService().computeFormattedHtml(text, autoMarkdown))
            else ->
                room.relationService().editTextMessage(event, content?.msgType ?: MessageType.MSGTYPE_TEXT, text, formattedText, autoMarkdown)
        }
    }

    /** Commands that make sense on an edit change its content; true when [parsedCommand] was one. */
    internal fun handleEditCommand(room: Room, parsedCommand: ParsedCommand, text: CharSequence, sendMode: SendMode.Edit, rootThreadEventId: String?): Boolean {
        // Only formatting commands apply to an edit. Any other command returns false before
        // anything is sent, so the caller handles it instead.
        val (body, html) = formattedCommandBody(parsedCommand) ?: return false
        // Markdown is off because formattedCommandBody has already produced the HTML, or decided
        // there is none.
        applyEditContent(room, sendMode, rootThreadEventId, body, html, false, body, room.roomId)
        _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(parsedCommand))
        // The draft is cleared only after the edit was handed to the relation service and the
        // result event was posted.
        popDraft(sendMode, room)
        return true
    }

    /** Commands that make sense on a reply are sent as the reply; true when [parsedCommand] was one. */
    internal fun handleReplyCommand(
            room: Room,
            parsedCommand: ParsedCommand,
            plainText: CharSequence,
            timelineEvent: TimelineEvent,
            rootThreadEventId: String?,
            replyInThread: Boolean,
            rootThreadEventIdForReply: String?,
            autoMarkdown: Boolean,
            stateSendMode: SendMode,
    ): Boolean {
        // Emote commands, including the rainbow and trans emotes, go out as emotes; notices go out
        // as notices, and everything else as text.
        val msgType = when (parsedCommand) {
            is ParsedCommand.SendEmote, is ParsedCommand.SendRainbowEmote, is ParsedCommand.SendTransEmote -> MessageType.MSGTYPE_EMOTE
            is ParsedCommand.SendNotice -> MessageType.MSGTYPE_NOTICE
            else -> MessageType.MSGTYPE_TEXT
        }
        // Plain emotes and notices send their message with no HTML, while the rainbow and trans
        // emotes get their coloured HTML from formattedCommandBody. A command that is none of
        // these returns false and nothing is sent.
        val (body, html) = when (parsedCommand) {
            is ParsedCommand.SendEmote -> parsedCommand.message to null
            is ParsedCommand.SendNotice -> parsedCommand.message to null
            else -> formattedCommandBody(parsedCommand) ?: return false
        }
        // autoMarkdown is passed through from the caller, even when HTML was already built.
        handleReplyCommandReply(autoMarkdown, rootThreadEventId, room, timelineEvent, replyInThread, rootThreadEventIdForReply, body, html, msgType)
        _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(parsedCommand))
        popDraft(stateSendMode, room)
        return true
    }

    /** Sends a reply to [eventReplied]: into the thread when [threadRootEventId] is set, else as a plain reply. */
    internal fun handleReplyCommandReply(
            autoMarkdown: Boolean,
            threadRootEventId: String?,
            room: Room,
            eventReplied: TimelineEvent,
            showInThread: Boolean,
            replyRootThreadEventId: String?,
            text: CharSequence,
            formattedText: String?,
            msgType: String = MessageType.MSGTYPE_TEXT,
    ) {
        // With no thread root, the code goes straight to a plain reply. With a thread root, the
        // thread reply is tried first, and the plain reply is used only when replyInThread returns
        // null.
        if (threadRootEventId == null || room.relationService().replyInThread(
                        replyInThreadText = text,
                        rootThreadEventId = threadRootEventId,
                        msgType = msgType,
                        formattedText = formattedText,
                        eventReplied = eventReplied,
                        autoMarkdown = autoMarkdown,
                ) == null) {
            room.relationService().replyToMessage(eventReplied, text, formattedText, autoMarkdown, showInThread, replyRootThreadEventId, msgType)
        }
    }

    /** The body and HTML that a formatting command gives its message; null for other commands. */
    private fun formattedCommandBody(parsedCommand: ParsedCommand): Pair<CharSequence, String?>? = when (parsedCommand) {
        is ParsedCommand.SendPlainText -> parsedCommand.message to null
        is ParsedCommand.SendFormattedText -> parsedCommand.message.toString() to parsedCommand.message.toString()
        is ParsedCommand.SendGreentext -> buildGreentext(parsedCommand.message)
        is ParsedCommand.SendBlockquote -> buildBlockquote(parsedCommand.message)
        is ParsedCommand.SendRainbow -> parsedCommand.message to rainbowWithMentions(parsedCommand.message)
        is ParsedCommand.SendRainbowEmote -> parsedCommand.message to rainbowWithMentions(parsedCommand.message)
        is ParsedCommand.SendTrans -> parsedCommand.message to transWithMentions(parsedCommand.message)
        is ParsedCommand.SendTransEmote -> parsedCommand.message to transWithMentions(parsedCommand.message)
        is ParsedCommand.SendSpoiler -> parsedCommand.message.toString() to "<span data-mx-spoiler>${mentionsToHtml(parsedCommand.message)}</span>"
        is ParsedCommand.SendShrug -> prefixed("¯\\_(ツ)_/¯", parsedCommand.message) to null
        is ParsedCommand.SendLenny -> prefixed("( ͡° ͜ʖ ͡°)", parsedCommand.message) to null
        is ParsedCommand.SendTableFlip -> prefixed("(╯°□°）╯︵ ┻━┻", parsedCommand.message) to null
        else -> null
    }

    /**
     * Follows the same rule as sendPrefixedMessage: a blank message such as " " gives the prefix
     * alone, and the shrug, lenny and table-flip bodies built with it carry no HTML.
     */
    private fun prefixed(prefix: String, message: CharSequence) = if (message.isBlank()) prefix else "$prefix $message"

    // ---- Media captions

    /**
     * A caption typed as a command: formatting commands shape the caption, other commands run
     * instead of captioning.
     */
    internal fun resolveCaptionCommand(text: CharSequence, formattedText: String?, isInThreadTimeline: Boolean): CaptionCommandResolution {
        // Pills are resolved to their shown text before parsing, so a command's arguments read as
        // the user sees them.
        val parsed = commandParser.parseSlashCommand(resolveComposerMentions(text), formattedText, isInThreadTimeline)
        if (parsed is ParsedCommand.ErrorNotACommand) {
            // Not a command: the typed text becomes the caption, with markdown on only when no
            // HTML was given and the preference is enabled.
            return CaptionCommandResolution.Caption(text, formattedText, formattedText == null && vectorPreferences.isMarkdownEnabled())
        }
        // Formatting commands shape the caption. Their body and HTML are final, so markdown is
        // off.
        formattedCommandBody(parsed)?.let { (body, html) -> return CaptionCommandResolution.Caption(body, html, false) }
        // Any other command runs by passing the original typed text through the normal send path.
        // With no room, CommandExecuted is returned without running anything.
        handleSendMessage(MessageComposerAction.SendMessage(text, formattedText, vectorPreferences.isMarkdownEnabled()), room ?: return CaptionCommandResolution.CommandExecuted)
        return CaptionCommandResolution.CommandExecuted
    }

    // ---- Members

    /** The name [userId] has in [room], else their id. */
    internal fun getReadableUserName(room: Room, userId: String): String =
            room.membershipService().getRoomMember(userId)?.displayName ?: session.userService().getUser(userId)?.displayName ?: userId

    /** The names a mention of [userId] may be written with in [room]. */
    internal fun mentionNamesOf(room: Room, userId: String): List<String> =
            listOfNotNull(room.membershipService().getRoomMember(userId)?.displayName, session.userService().getUser(userId)?.displayName, userId).distinct()

    // ---- Slash commands

    /** Runs [block] for [parsedCommand] with a loading state; the draft goes on success. */
    private fun launchSlashCommandTask(room: Room, parsedCommand: ParsedCommand, block: suspend () -> Unit) {
        // Posted before the coroutine starts, so the view shows loading at once.
        _viewEvents.post(MessageComposerViewEvents.SlashCommandLoading)
        viewModelScope.launch {
            try {
                // Success is reported and the draft cleared only after block returns. Anything it
                // throws skips both, is posted as an error, and leaves the draft in place for
                // another try.
                block()
                _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(parsedCommand))
                // The send mode is read when the task completes, which may be a different mode
                // from the one active when the command was typed.
                withState { popDraft(it.sendMode, room) }
            } catch (failure: Throwable) {
                _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
            }
        }
    }

    private fun handleSlashCommandConfirmed(room: Room, parsedCommand: ParsedCommand) {
        // Only a confirmed unignore is acted on here; every other confirmed command falls through
        // to Unit.
        when (parsedCommand) {
            is ParsedCommand.UnignoreUser -> launchSlashCommandTask(room, parsedCommand) {
                session.userService().unIgnoreUserIds(listOf(parsedCommand.userId))
            }
            else -> Unit
        }
    }

    /**
     * Follows launchSlashCommandTask's loading, result and draft rules, as does every handler
     * below that goes through it.
     */
    internal fun handleChangeRoomNameSlashCommand(room: Room, command: ParsedCommand.ChangeRoomName) =
            launchSlashCommandTask(room, command) { room.stateService().updateName(command.name, false) }

    internal fun handleChangeTopicSlashCommand(room: Room, command: ParsedCommand.ChangeTopic) =
            launchSlashCommandTask(room, command) {
                // The topic is sent with markdown as the preference says.
                room.stateService().updateTopic(command.topic, null, vectorPreferences.isMarkdownEnabled())
            }

    internal fun handleInviteSlashCommand(room: Room, command: ParsedCommand.Invite) =
            launchSlashCommandTask(room, command) { room.membershipService().invite(command.userId, command.reason) }

    internal fun handleInvite3pidSlashCommand(room: Room, command: ParsedCommand.Invite3Pid) =
            launchSlashCommandTask(room, command) {
                // The id given to the command is invited as an email third-party id.
                room.membershipService().invite3pid(`ThreePid$Email`(command.email))
            }

    internal fun handleSetUserPowerLevel(room: Room, command: ParsedCommand.SetUserPowerLevel) =
            launchSlashCommandTask(room, command) {
                // The power-level state is read locally. When none exists, the task throws and the
                // error is posted instead of sending anything.
                val current = room.stateService().getStateEvent(EventType.STATE_ROOM_POWER_LEVELS, QueryStringValue.IsNull)?.getClearContent()
                        ?: error("No power levels")
                @Suppress("UNCHECKED_CAST")
                val users = ((current["users"] as? Map<String, Any>) ?: emptyMap()).toMutableMap()
                // A null level removes the user's entry: users {@a: 50} with a null level for @a
                // becomes {}.
                if (command.powerLevel == null) users.remove(command.userId) else users[command.userId] = command.powerLevel
                // Adding the pair replaces only the users key, so every other power-level field is
                // sent back unchanged.
                room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", current + ("users" to users), null)
            }

    internal fun handleBanSlashCommand(room: Room, command: ParsedCommand.BanUser) =
            launchSlashCommandTask(room, command) {
                room.membershipService().ban(command.userId, command.reason)
                // Redaction starts only after the ban call returns; if the ban throws, no
                // redaction starts.
                if (command.redactEvents) {
                    massRedactionManager.startAfterModeration(room.roomId, command.userId, getReadableUserName(room, command.userId))
                }
            }

    internal fun handleUnbanSlashCommand(room: Room, command: ParsedCommand.UnbanUser) =
            launchSlashCommandTask(room, command) { room.membershipService().unban(command.userId, command.reason) }

    internal fun handleKickSlashCommand(room: Room, command: ParsedCommand.KickUser) =
            launchSlashCommandTask(room, command) { room.membershipService().remove(command.userId, command.reason) }

    internal fun handleIgnoreSlashCommand(room: Room, command: ParsedCommand.IgnoreUser) =
            launchSlashCommandTask(room, command) { session.userService().ignoreUserIds(listOf(command.userId)) }

    /** Unignoring asks first; the view answers with [MessageComposerAction.SlashCommandConfirmed]. */
    internal fun handleUnignoreSlashCommand(command: ParsedCommand.UnignoreUser) {
        // Nothing changes yet; the unignore only runs when handleSlashCommandConfirmed later
        // receives this command.
        _viewEvents.post(MessageComposerViewEvents.SlashCommandConfirmationRequest(command))
    }

    /**
     * Unlike launchSlashCommandTask, this posts no loading event and leaves the draft as it is. On
     * success the joined room's id goes to the view.
     */
    internal fun handleJoinToAnotherRoomSlashCommand(command: ParsedCommand.JoinRoom) {
        viewModelScope.launch {
            try {
                val roomId = session.roomService().joinRoom(command.roomAlias, command.reason)
                _viewEvents.post(MessageComposerViewEvents.JoinRoomCommandSuccess(roomId))
            } catch (failure: Throwable) {
                _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
            }
        }
    }

    /**
     * setWatched does the work; this only passes true.
     */
    internal fun handleWatchRoomSlashCommand(command: ParsedCommand.WatchRoom) = setWatched(command.roomAlias, true)

    internal fun handleUnwatchRoomSlashCommand(command: ParsedCommand.UnwatchRoom) = setWatched(command.roomAlias, false)

    /** Watched rooms: the rooms the user follows without joining them, which the account data of [WatchedRooms] lists. */
    private fun setWatched(roomAlias: String, watched: Boolean) {
        viewModelScope.launch {
            try {
                // Unwatching needs no lookup, only removal by alias.
                if (!watched) {
                    WatchedRooms.remove(session, roomAlias)
                    return@launch
                }
                // The via server is the part of the alias after its first colon, so "#a:b" gives
                // "b"; an alias with no colon is used whole.
                val via = listOf(roomAlias.substringAfter(':'))
                // A room that can be peeked is stored with its name, avatar and topic. A room that
                // refuses peeking is still stored, but with only its id, via and alias.
                when (val peek = session.roomService().peekRoom(roomAlias)) {
                    is PeekResult.Success -> WatchedRooms.add(session, WatchedRoomInfo(peek.roomId, peek.name, peek.avatarUrl, peek.topic, via, peek.alias))
                    is PeekResult.PeekingNotAllowed -> WatchedRooms.add(session, WatchedRoomInfo(peek.roomId, null, null, null, via, peek.alias))
                    // An unknown alias throws inside the try, so it reaches the view as a command
                    // error.
                    PeekResult.UnknownAlias -> error("Unknown room $roomAlias")
                }
            } catch (failure: Throwable) {
                _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
            }
        }
    }

    internal fun handlePartSlashCommand(room: Room, command: ParsedCommand.PartRoom) =
            launchSlashCommandTask(room, command) {
                // With no alias, the current room is left. An alias is mapped through the local
                // room summaries, and one not known there throws.
                val roomId = command.roomAlias?.let { session.roomService().getRoomSummary(it)?.roomId ?: error("Unknown room $it") } ?: room.roomId
                session.roomService().leaveRoom(roomId)
            }

    /**
     * Runs in the caller's coroutine; state is the caller's snapshot, and its send mode decides
     * whether the draft is deleted.
     */
    internal suspend fun handleLeaveRoomSlashCommand(command: ParsedCommand.LeaveRoom, room: Room, state: MessageComposerViewState) {
        try {
            session.roomService().leaveRoom(command.roomId)
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(command))
            popDraft(state.sendMode, room)
        } catch (failure: Throwable) {
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
        }
    }

    internal suspend fun handleCreateSpaceCommand(state: MessageComposerViewState, room: Room, command: ParsedCommand.CreateSpace) {
        try {
            // The current room is passed as the new space's child.
            val spaceId = session.spaceService().createSpace(command.name, null, null, true, childRoomIds = listOf(room.roomId))
            // Each invitee is invited separately to the new space; if getRoom returns null, the ?.
            // skips that invite.
            command.invitees.forEach { session.roomService().getRoom(spaceId)?.membershipService()?.invite(it, null) }
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(command))
            popDraft(state.sendMode, room)
        } catch (failure: Throwable) {
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
        }
    }

    internal suspend fun handleAddToSpaceCommand(command: ParsedCommand.AddToSpace, room: Room, state: MessageComposerViewState) {
        try {
            // The space must be known locally. Its child event uses this room's id as state key
            // and the server part of the user's own id as via.
            val space = session.roomService().getRoom(command.spaceId) ?: error("Unknown space ${command.spaceId}")
            space.stateService().sendStateEvent(EventType.STATE_SPACE_CHILD, room.roomId, mapOf("via" to listOf(session.myUserId.substringAfter(':'))), null)
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(command))
            popDraft(state.sendMode, room)
        } catch (failure: Throwable) {
            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
        }
    }

    internal fun handleChangeDisplayNameSlashCommand(room: Room, command: ParsedCommand.ChangeDisplayName) =
            launchSlashCommandTask(room, command) { session.profileService().setDisplayName(session.myUserId, command.displayName) }

    internal fun handleChangeDisplayNameForRoomSlashCommand(room: Room, command: ParsedCommand.ChangeDisplayNameForRoom) =
            launchSlashCommandTask(room, command) { room.stateService().updateMyRoomDisplayName(command.displayName) }

    internal fun handleChangeRoomAvatarSlashCommand(room: Room, command: ParsedCommand.ChangeRoomAvatar) =
            launchSlashCommandTask(room, command) {
                // The room's avatar state is replaced with just the url from the command.
                room.stateService().sendStateEvent(EventType.STATE_ROOM_AVATAR, "", mapOf("url" to command.url), null)
            }

    internal fun handleChangeAvatarForRoomSlashCommand(room: Room, command: ParsedCommand.ChangeAvatarForRoom) =
            launchSlashCommandTask(room, command) { room.stateService().updateMyRoomAvatar(command.url, null) }

    /** `/whois`: the view opens the member's profile on [MessageComposerViewEvents.SlashCommandResultOk]. */
    internal fun handleWhoisSlashCommand(command: ParsedCommand.ShowUser) {
        // runCatching keeps a failed lookup from escaping the coroutine.
        viewModelScope.launch { runCatching { session.userService().resolveUser(command.userId) } }
    }

    internal fun handleSendRawEventSlashCommand(room: Room, command: ParsedCommand.SendRawEvent) =
            launchSlashCommandTask(room, command) { room.sendService().sendEvent(command.eventType, jsonContent(command.content)) }

    internal fun handleSendRawStateEventSlashCommand(room: Room, command: ParsedCommand.SendRawStateEvent) =
            launchSlashCommandTask(room, command) {
                // The state key comes from the command; the content is parsed the same way as for
                // raw events.
                room.stateService().sendStateEvent(command.eventType, command.stateKey, jsonContent(command.content), null)
            }

    internal fun handleTombstoneSlashCommand(room: Room, command: ParsedCommand.Tombstone) =
            launchSlashCommandTask(room, command) {
                // The tombstone uses an empty state key and names the replacement room from the
                // command.
                room.stateService().sendStateEvent(
                        EventType.STATE_ROOM_TOMBSTONE, "",
                        mapOf("body" to "This room has been replaced", "replacement_room" to command.replacementRoomId), null,
                )
            }

    /** `/converttodm`: the room joins the direct rooms of its other member. */
    internal fun handleConvertToDmSlashCommand(room: Room, command: ParsedCommand.ConvertToDm) =
            launchSlashCommandTask(room, command) {
                // The first listed member other than the current user is taken as the partner; if
                // there is none, the task throws.
                val other = room.membershipService().getRoomMembers(RoomMemberQueryParams.Builder().apply(GuessDmTargetJoinedQuery).build())
                        .firstOrNull { it.userId != session.myUserId } ?: error("No other member")
                // distinct keeps the room from being listed twice if the partner's list already
                // holds it.
                updateDirectRooms { direct -> direct[other.userId] = (direct[other.userId].orEmpty() + room.roomId).distinct() }
            }

    internal fun handleConvertToRoomSlashCommand(room: Room, command: ParsedCommand.ConvertToRoom) =
            launchSlashCommandTask(room, command) {
                // Removes the room from every user's list. Lists left empty are dropped by
                // updateDirectRooms, so {@u: [!r]} becomes {}.
                updateDirectRooms { direct -> direct.keys.toList().forEach { key -> direct[key] = direct[key].orEmpty() - room.roomId } }
            }

    /**
     * A read, change and write of the whole m.direct map; change edits the copy in place.
     */
    private suspend fun updateDirectRooms(change: (MutableMap<String, List<String>>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val current = session.accountDataService().getUserAccountDataEvent(DIRECT_MESSAGES)?.content as? Map<String, List<String>>
        val direct = current.orEmpty().toMutableMap()
        change(direct)
        // Users whose room list ended up empty are dropped before the map is written.
        session.accountDataService().updateUserAccountData(DIRECT_MESSAGES, direct.filterValues { it.isNotEmpty() })
    }

    internal fun handleToggleAutoTranslate(room: Room, targetLanguage: String?) {
        // A null target turns auto-translate off for the room; any other value turns it on for
        // that language.
        translationSettings.setRoomAutoTranslateTarget(room.roomId, targetLanguage)
        _viewEvents.post(MessageComposerViewEvents.ShowMessage(
                if (targetLanguage == null) stringProvider.getString(R.string.auto_translate_off)
                else stringProvider.getString(R.string.auto_translate_on, targetLanguage)
        ))
    }

    /** `/download`: saves the file of an mxc URL to the device. */
    internal fun handleDownloadSlashCommand(room: Room, command: ParsedCommand.DownloadFile) =
            launchSlashCommandTask(room, command) {
                // The file is named after the part of the URL following its last '/'.
                val file = (session as DefaultSession).fileService().downloadFile(command.url.substringAfterLast('/'), null, command.url, null)
                downloadMediaUseCase.execute(file)
            }

    /** `/view`: fetches the file of an mxc URL and shows it. */
    internal fun handleViewSlashCommand(room: Room, command: ParsedCommand.ViewFile) {
        _viewEvents.post(MessageComposerViewEvents.SlashCommandLoading)
        viewModelScope.launch {
            try {
                val file = (session as DefaultSession).fileService().downloadFile(command.url.substringAfterLast('/'), null, command.url, null)
                // The MIME type is guessed from the file name's extension and may be null.
                val mimeType = java.net.URLConnection.guessContentTypeFromName(file.name)
                _viewEvents.post(MessageComposerViewEvents.OpenMedia(command.url, file, mimeType, android.net.Uri.fromFile(file).toString()))
                // The draft is cleared only after the media event has been posted.
                withState { popDraft(it.sendMode, room) }
            } catch (failure: Throwable) {
                _viewEvents.post(MessageComposerViewEvents.SlashCommandResultError(failure))
            }
        }
    }

    internal fun handleExportTelegramPackSlashCommand(room: Room, command: ParsedCommand.ExportTelegramPack) {
        _viewEvents.post(MessageComposerViewEvents.SlashCommandNotImplemented)
    }

    /**
     * A command that a bot of the room declares (MSC4391): the content that marks the message as
     * that command, or null when no bot declares [command].
     */
    internal fun msc4391CommandContent(room: Room, command: String, text: String): Content? {
        // "/ping" and "ping" both give "ping"; only one leading slash is removed.
        val name = command.removePrefix("/")
        // With no declaration state event in the room, no bot declares any command.
        val declaration = room.stateService().getStateEvent(MSC4391_COMMANDS_EVENT, QueryStringValue.IsNull) ?: return null
        // List entries that aren't maps are ignored. The first entry whose command, or any of
        // whose aliases, equals the name is used.
        val spec = (declaration.getClearContent()?.get("commands") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().firstOrNull { spec ->
            spec["command"] == name || (spec["aliases"] as? List<*>).orEmpty().contains(name)
        } ?: return null
        // The content carries the entry's own command name even when an alias was typed, along
        // with the declared sender and the full text as body.
        return mapOf(MSC4391_COMMAND_KEY to mapOf("command" to spec["command"], "sender" to spec["sender"], "body" to text))
    }

    /**
     * The string is parsed as a JSON object and turned into plain maps and lists; a top-level
     * array or invalid JSON throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun jsonContent(json: String): Content = jsonValue(JSONObject(json)) as Content

    /**
     * Recursive: {"a":[1,null]} becomes a map from a to the list [1, null].
     */
    private fun jsonValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { jsonValue(value.get(it)) }
        is org.json.JSONArray -> (0 until value.length()).map { jsonValue(value.get(it)) }
        // The JSON null marker becomes a real null, so no org.json type remains in the content.
        JSONObject.NULL -> null
        else -> value
    }

    // The graph reads this companion by its merged name.
    companion object Companion_2 : MavericksViewModelFactory<MessageComposerViewModel, MessageComposerViewState> by hiltMavericksViewModelFactory() {
        private const val GREENTEXT_COLOR = "#789922"
        /**
         * The standard account data type that maps each user id to the ids of the user's direct
         * rooms.
         */
        private const val DIRECT_MESSAGES = "m.direct"
        /**
         * State event type whose content lists the bots' commands under "commands", each entry
         * with a command, its aliases and a sender.
         */
        private const val MSC4391_COMMANDS_EVENT = "org.matrix.msc4391.commands"
        /**
         * The key under which a sent message's content marks the declared command it runs.
         */
        private const val MSC4391_COMMAND_KEY = "org.matrix.msc4391.command"

        /**
         * & is replaced first so the entities added afterwards aren't escaped again: "<a&b>"
         * becomes "&lt;a&amp;b&gt;".
         */
        private fun escapeHtml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    }
}

/** The lines of [this], each keeping its spans. */
private fun CharSequence.spanLines(): List<CharSequence> {
    // Splits on \n only and keeps empty lines: "a\n\nb" gives a, "" and b; "a\n" ends with an
    // empty line; and empty input gives one empty line.
    val lines = mutableListOf<CharSequence>()
    var start = 0
    for (i in indices) if (this[i] == '\n') { lines.add(subSequence(start, i)); start = i + 1 }
    // The last piece is always added, even when it is empty.
    lines.add(subSequence(start, length))
    return lines
}

// The base's protected members, for the send code in the files beside the view model.
internal val MessageComposerViewModel._viewEvents get() = viewEventsSink
/**
 * Kotlin prefers a member over an extension, so inside the class setState and withState still
 * reach the base's own members; only code outside the class goes through these.
 */
internal fun MessageComposerViewModel.setState(reducer: MessageComposerViewState.() -> MessageComposerViewState) = setStateSink(reducer)
internal fun MessageComposerViewModel.withState(action: (MessageComposerViewState) -> Unit) = withStateSink(action)
