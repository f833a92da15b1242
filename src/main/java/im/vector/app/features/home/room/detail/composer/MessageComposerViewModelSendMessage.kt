/*
 * Sends what the user typed in a room's composer, choosing the path from the current send mode and
 * from whatever the slash-command parser makes of the text. Emote shortcodes are resolved first,
 * unless the action already carries formatted text. Regular mode maps each parsed command to a
 * view event, a delegated handler or a direct call on the room's send or relation service. Plain
 * text there goes through translation, PGP encryption or an ordinary send. Edit and reply modes
 * try their own command handlers first; unhandled commands switch the state to Regular and
 * re-enter through handleSendMessage. Many sends start in viewModelScope coroutines while
 * MessageSent or SlashCommandResultOk is posted and the draft is popped right away, without
 * waiting for the send to finish.
 */
package im.vector.app.features.home.room.detail.composer

import android.text.Spannable
import android.text.SpannableString
import im.vector.app.core.utils.PerfTrace
import im.vector.app.features.command.ParsedCommand
import im.vector.app.features.translation.TranslationLanguages
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.extensions.orFalse
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.getRootThreadEventId
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.send.LiteralMentionSpan
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * The state argument is a snapshot taken by the caller, and every branch reads it. setState {
 * copy(...) } builds a new state object, so calls to it inside this function do not change the
 * sendMode or rootThreadEventId read from this parameter. The room is passed in, not looked up, so
 * every service call targets that same Room instance.
 */
internal fun MessageComposerViewModel.sendMessage(
        action: MessageComposerAction.SendMessage,
        room: Room,
        state: MessageComposerViewState,
) {
    // Reports a trace point when the send path starts, before any parsing or state change, so the
    // measurement covers everything after it.
    PerfTrace.report(0L, "send.withState")
    // Clears any earlier send action state before a new send begins. The later steps only post
    // view events and never set sendActionState back.
    setState { copy(sendActionState = SendActionState.Idle) }

    // Resolve emote shortcodes unless a formatted text is already set.
    val resolvedAction = if (action.formattedText != null) action
    else action.copy(text = emoteShortcodeProcessor.process(action.text, room.roomId))

    // Binding the mode to a local val lets Kotlin smart-cast it, which is how the Edit, Quote and
    // Reply branches read sendMode.timelineEvent. Modes that match none of these branches fall to
    // the final else, which sends nothing and keeps the draft.
    when (val sendMode = state.sendMode) {
        is SendMode.Regular -> {
            // The parser sees the text after resolveComposerMentions, while direct sends later use
            // resolvedAction.text as it stands. Only command detection works on the
            // mention-resolved form.
            val slashCommandResult = commandParser.parseSlashCommand(
                    text = resolveComposerMentions(resolvedAction.text),
                    // Send Html scenario can optionally include '/' and mentions that should not be parsed.
                    formattedText = resolvedAction.formattedText,
                    isInThreadTimeline = state.isInThreadTimeline,
            )
            // The when works as a statement, so each branch decides on its own whether to post
            // MessageSent or SlashCommandResultOk and whether to call popDraft. Error branches and
            // most delegated handlers leave the draft alone here.
            when (slashCommandResult) {
                is ParsedCommand.ErrorNotACommand -> {
                    // PGP takes precedence over translation when enabled
                    val pgpEnabled = pgpKeyStore.isEnabled() &&
                            pgpKeyStore.isRoomPgpEnabled(room.roomId) &&
                            !room.roomCryptoService().isEncrypted()

                    // A per-message language prefix takes precedence
                    val prefixResult = if (!pgpEnabled) TranslationLanguages.sendPrefix(resolvedAction.text) else null
                    // Fall back to room auto-translate if no prefix
                    val autoTarget = if (!pgpEnabled) translationSettings.roomAutoTranslateTarget(room.roomId) else null

                    // Translation runs only when PGP is off, because both inputs are forced to
                    // null when pgpEnabled is true. A prefix is preferred: for a prefix pair (L,
                    // T), T is translated into L. With no prefix but a room auto target A, the
                    // whole resolved text is translated into A.
                    if (prefixResult != null || autoTarget != null) {
                        // Translation path: translate then send
                        val textToTranslate = prefixResult?.second ?: resolvedAction.text
                        // targetLang is not null in practice. If prefixResult is null, the
                        // enclosing condition has already required autoTarget to be non-null.
                        val targetLang = prefixResult?.first ?: autoTarget
                        // The send itself happens in the callback, which gets the translated text,
                        // formatted text and autoMarkdown flag as its last three arguments and
                        // ignores the first two. originalSendMode holds the untranslated resolved
                        // text. This branch posts no MessageSent and does not pop the draft
                        // itself.
                        handleTranslatedSend(
                                room = room,
                                text = textToTranslate,
                                targetLanguage = targetLang,
                                sendMode = state.sendMode,
                                originalSendMode = SendMode.Regular(resolvedAction.text, false),
                        ) { _, _, text, formatted, autoMd ->
                            if (state.rootThreadEventId != null) {
                                // In a thread, the translated text goes out as a thread reply that
                                // keeps both the formatted body and the autoMarkdown flag from the
                                // callback.
                                room.relationService().replyInThread(
                                        rootThreadEventId = state.rootThreadEventId,
                                        replyInThreadText = text,
                                        autoMarkdown = autoMd,
                                        formattedText = formatted,
                                )
                            } else if (formatted != null) {
                                // Once formatted HTML exists, autoMarkdown is no longer used: the
                                // plain body is sent as its string form next to the HTML.
                                room.sendService().sendFormattedTextMessage(text.toString(), formatted)
                            } else {
                                // Without formatted text, the send service gets the CharSequence
                                // and the flag, so whether markdown is rendered depends on
                                // autoMarkdown.
                                room.sendService().sendTextMessage(text, autoMarkdown = autoMd)
                            }
                        }
                    } else if (pgpEnabled) {
                        // PGP path: encrypt and send
                        val formatted = resolvedAction.formattedText ?: room.sendService().computeFormattedHtml(resolvedAction.text, resolvedAction.autoMarkdown)
                        // Formatted HTML comes from the action when it has some, or else from
                        // computeFormattedHtml using the action's autoMarkdown. The PGP encryptor
                        // then gets both text and HTML. The callback receives the encrypted text
                        // and formatted values, and a non-null thread root sends them as a thread
                        // reply.
                        handlePgpSend(room, resolvedAction.text, formatted, state.sendMode) { pgpText, pgpFormatted ->
                            if (state.rootThreadEventId != null) {
                                // The message type is fixed to text here. autoMarkdown is not
                                // passed for the thread reply, while the formatted PGP output is.
                                room.relationService().replyInThread(
                                        rootThreadEventId = state.rootThreadEventId,
                                        msgType = MessageType.MSGTYPE_TEXT,
                                        replyInThreadText = pgpText,
                                        formattedText = pgpFormatted,
                                )
                            } else {
                                // autoMarkdown is false so the PGP output is sent as it is and is
                                // not rendered as markdown. Only pgpText is passed on this
                                // non-thread path.
                                room.sendService().sendTextMessage(
                                        text = pgpText,
                                        msgType = MessageType.MSGTYPE_TEXT,
                                        autoMarkdown = false,
                                )
                            }
                        }
                    } else {
                        // Normal path: send off the main thread

                        // Build the greentext quote runs before launching the coroutine.
                        val text = resolvedAction.text
                        // The greentext setting is read straight from the default shared
                        // preferences with a default of false, so quote runs are built only when
                        // the user has turned it on.
                        val quoteRuns = if (vectorPreferences.defaultPrefs.getBoolean("SETTINGS_RENDER_BLOCKQUOTES_AS_GREENTEXT", false)) {
                            // buildQuoteRuns yields a pair whose first item replaces the body and
                            // whose second replaces the formatted text. Either item may be
                            // missing, and then the original value is used.
                            buildQuoteRuns(text, resolvedAction.formattedText, forRegular = true)
                        } else {
                            null
                        }

                        // The send runs on Dispatchers.Default, off the main thread. The
                        // MessageSent event and popDraft below run right after launch and do not
                        // wait for the send to finish or succeed.
                        viewModelScope.launch(Dispatchers.Default) {
                            // The body falls back to the resolved text when quote runs are off or
                            // returned no body.
                            val body = quoteRuns?.first ?: text
                            val formatted = quoteRuns?.second ?: resolvedAction.formattedText
                            // Markdown is turned off whenever quote runs exist, even if one of
                            // their parts is missing. Example: greentext on, so quoteRuns is
                            // non-null and autoMarkdown is false; greentext off, so quoteRuns is
                            // null and autoMarkdown is resolvedAction.autoMarkdown.
                            val autoMarkdown = quoteRuns == null && resolvedAction.autoMarkdown
                            // Copied into a local so the null check smart-casts inside the
                            // coroutine. state.rootThreadEventId is a property read and cannot be
                            // smart-cast directly.
                            val rootThreadEventId = state.rootThreadEventId
                            if (rootThreadEventId != null) {
                                room.relationService().replyInThread(
                                        rootThreadEventId = rootThreadEventId,
                                        replyInThreadText = body,
                                        autoMarkdown = autoMarkdown,
                                        formattedText = formatted,
                                )
                            } else if (formatted != null) {
                                // With formatted text, the body is sent as a string next to the
                                // HTML and autoMarkdown does not apply.
                                room.sendService().sendFormattedTextMessage(body.toString(), formatted)
                            } else {
                                room.sendService().sendTextMessage(body, autoMarkdown = autoMarkdown)
                            }
                        }
                        // This is posted on the calling thread as soon as the coroutine is
                        // launched, so the UI reacts before the network send starts.
                        _viewEvents.post(MessageComposerViewEvents.MessageSent)
                        // The draft is popped with the send mode from the snapshot, which is
                        // Regular in this branch.
                        popDraft(state.sendMode, room)
                    }
                }
                is ParsedCommand.TogglePgpMode -> {
                    // The draft is popped first, so the command text is cleared whatever the
                    // outcome. The checks run in a fixed order: encrypted room, PGP disabled, no
                    // key, then toggle off or on. The first one that matches wins.
                    popDraft(state.sendMode, room)
                    if (room.roomCryptoService().isEncrypted()) {
                        // PGP mode is refused in rooms that already use room encryption, even when
                        // PGP is enabled and a key exists.
                        _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.pgp_not_in_encrypted_room)))
                    } else if (!pgpKeyStore.isEnabled()) {
                        _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.pgp_disabled)))
                    } else if (pgpKeyStore.getMyKeyId() == 0L) {
                        // A key id of 0L is treated as no key configured, so nothing is toggled.
                        _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.pgp_no_key_configured)))
                    } else if (pgpKeyStore.isRoomPgpEnabled(room.roomId)) {
                        // Turning off clears the room flag and its stored recipient key ids on the
                        // calling thread, then updates state so the composer reflects the mode at
                        // once.
                        pgpKeyStore.setRoomPgpEnabled(room.roomId, false)
                        pgpKeyStore.clearRoomRecipientKeyIds(room.roomId)
                        // keyConfigured is true because the no-key case was ruled out by the
                        // earlier check.
                        setState { copy(pgpConfig = MessageComposerViewState.PgpConfig(modeEnabled = false, keyConfigured = true)) }
                        _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.pgp_mode_off)))
                    } else {
                        // The recipient list is cleared on the calling thread before enabling, so
                        // the room starts PGP mode with no leftover recipients. The enable flag
                        // itself is written on Dispatchers.IO.
                        pgpKeyStore.clearRoomRecipientKeyIds(room.roomId)
                        viewModelScope.launch(Dispatchers.IO) {
                            pgpKeyStore.setRoomPgpEnabled(room.roomId, true)
                            val config = MessageComposerViewState.PgpConfig(modeEnabled = true, keyConfigured = true)
                            // State updates and the confirmation message are switched back to the
                            // main dispatcher, and only after the enable flag has been stored.
                            withContext(Dispatchers.Main) {
                                setState { copy(pgpConfig = config) }
                                _viewEvents.post(MessageComposerViewEvents.ShowMessage(
                                        stringProvider.getString(R.string.pgp_mode_on)))
                            }
                        }
                    }
                }
                is ParsedCommand.DownloadFile -> handleDownloadSlashCommand(room, slashCommandResult)
                is ParsedCommand.ExportTelegramPack -> handleExportTelegramPackSlashCommand(room, slashCommandResult)
                is ParsedCommand.ViewFile -> handleViewSlashCommand(room, slashCommandResult)
                is ParsedCommand.ToggleAutoTranslate -> {
                    // The draft is popped before the toggle runs, so the command text is cleared
                    // even if the handler reports an error.
                    popDraft(state.sendMode, room)
                    handleToggleAutoTranslate(room, slashCommandResult.targetLanguage)
                }
                is ParsedCommand.SendTranslated -> {
                    // The language and message come from the parsed command and not from a prefix
                    // or a room setting. originalSendMode still holds the full resolved text,
                    // command included. The send logic matches the plain-text translation path.
                    handleTranslatedSend(
                            room = room,
                            text = slashCommandResult.message,
                            targetLanguage = slashCommandResult.targetLanguage,
                            sendMode = state.sendMode,
                            originalSendMode = SendMode.Regular(resolvedAction.text, false),
                    ) { _, _, text, formattedText, autoMarkdown ->
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                    rootThreadEventId = state.rootThreadEventId,
                                    replyInThreadText = text,
                                    autoMarkdown = autoMarkdown,
                                    formattedText = formattedText,
                            )
                        } else if (formattedText != null) {
                            room.sendService().sendFormattedTextMessage(text.toString(), formattedText)
                        } else {
                            room.sendService().sendTextMessage(text, autoMarkdown = autoMarkdown)
                        }
                    }
                }
                is ParsedCommand.SendPgpEncrypted -> {
                    // This branch checks only the global PGP switch, not the room flag or room
                    // encryption as the plain-text path does. When PGP is disabled, the draft is
                    // popped and a message is shown before returning.
                    if (!pgpKeyStore.isEnabled()) {
                        popDraft(state.sendMode, room)
                        _viewEvents.post(MessageComposerViewEvents.ShowMessage(stringProvider.getString(R.string.pgp_disabled)))
                        return
                    }
                    // The HTML is always built from the command's message with the action's
                    // autoMarkdown. Any formattedText on the action is not used here.
                    val formatted = room.sendService().computeFormattedHtml(slashCommandResult.message, resolvedAction.autoMarkdown)
                    // The draft is not popped here and no MessageSent is posted; what follows is
                    // left to handlePgpSend and the callback.
                    handlePgpSend(room, slashCommandResult.message, formatted, state.sendMode) { pgpText, pgpFormatted ->
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                    rootThreadEventId = state.rootThreadEventId,
                                    msgType = MessageType.MSGTYPE_TEXT,
                                    replyInThreadText = pgpText,
                                    formattedText = pgpFormatted,
                            )
                        } else {
                            room.sendService().sendTextMessage(
                                    text = pgpText,
                                    msgType = MessageType.MSGTYPE_TEXT,
                                    autoMarkdown = false,
                            )
                        }
                    }
                }
                is ParsedCommand.ErrorSyntax                      -> {
                    // Syntax errors keep the draft so the user can correct the command, and the
                    // event names the command that failed.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandError(slashCommandResult.command))
                }
                is ParsedCommand.ErrorEmptySlashCommand           -> {
                    // A bare "/" is reported as unknown with "/" as the command name, and the
                    // draft is kept.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandUnknown("/"))
                }
                is ParsedCommand.ErrorUnknownSlashCommand         -> {
                    // An unknown command may still be a custom command. msc4391CommandContent
                    // returns extra event content for it, or null when it is not one.
                    val command = slashCommandResult.slashCommand
                    // The full resolved text, including the slash command, is passed to build the
                    // content.
                    val customEventContent = msc4391CommandContent(room, command, resolvedAction.text.toString())
                    if (customEventContent != null) {
                        // Offload MSC4391 command send to a background thread
                        viewModelScope.launch(Dispatchers.Default) {
                            // Copied into a local so the null check smart-casts inside the
                            // coroutine.
                            val threadId = state.rootThreadEventId
                            if (threadId != null) {
                                // The custom content is attached to an ordinary text event whose
                                // body is the whole typed text, in the thread when a root is set.
                                room.relationService().replyInThread(
                                    rootThreadEventId = threadId,
                                    replyInThreadText = resolvedAction.text.toString(),
                                    autoMarkdown = resolvedAction.autoMarkdown,
                                    additionalContent = customEventContent,
                                )
                            } else {
                                room.sendService().sendTextMessage(
                                    text = resolvedAction.text.toString(),
                                    autoMarkdown = resolvedAction.autoMarkdown,
                                    additionalContent = customEventContent,
                                )
                            }
                        }
                        // Posted as soon as the coroutine is launched, without waiting for the
                        // send, just like the regular path.
                        _viewEvents.post(MessageComposerViewEvents.MessageSent)
                        popDraft(state.sendMode, room)
                    } else {
                        // Without custom content, the command is reported as unknown and the draft
                        // is kept.
                        _viewEvents.post(MessageComposerViewEvents.SlashCommandUnknown(command))
                    }
                }
                is ParsedCommand.ErrorCommandNotSupportedInThreads -> {
                    // Commands the parser flags as not allowed in threads are reported by name,
                    // and the draft is kept.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandNotSupportedInThreads(slashCommandResult.command))
                }
                is ParsedCommand.SendPlainText                     -> {
                    // Offload PlainText command send to a background thread
                    val text = slashCommandResult.message
                    // The text is wrapped in a SpannableString so a span can mark it. This branch
                    // never calls the mention resolver before sending.
                    val message = SpannableString(text)
                    // The span covers the whole text from 0 to its length.
                    // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not
                    // covered. autoMarkdown is false on both send paths below.
                    message.setSpan(LiteralMentionSpan(), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = state.rootThreadEventId,
                                replyInThreadText = message,
                                autoMarkdown = false,
                            )
                        } else {
                            room.sendService().sendTextMessage(message, autoMarkdown = false)
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.MessageSent)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendFormattedText                 -> {
                    // Offload FormattedText command send to a background thread
                    val message = SpannableString(slashCommandResult.message)
                    // As with plain text, the whole message carries a LiteralMentionSpan. The same
                    // message string is then used as both the body and the formatted HTML.
                    message.setSpan(LiteralMentionSpan(), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = state.rootThreadEventId,
                                replyInThreadText = message,
                                formattedText = slashCommandResult.message.toString(),
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(
                                message.toString(),
                                slashCommandResult.message.toString(),
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.MessageSent)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendGreentext -> {
                    val message = slashCommandResult.message
                    // buildGreentext returns a plain body and an HTML body, which are destructured
                    // and sent as a formatted message.
                    val (plain, html) = buildGreentext(message)
                    // Sending runs on Dispatchers.Default while the event and draft pop happen
                    // right away on the calling thread.
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                    rootThreadEventId = state.rootThreadEventId,
                                    replyInThreadText = plain,
                                    formattedText = html,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(plain, html)
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.MessageSent)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendBlockquote -> {
                    val message = slashCommandResult.message
                    // buildBlockquote works like greentext: it yields a plain/HTML pair that is
                    // sent as a formatted message.
                    val (plain, html) = buildBlockquote(message)
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                    rootThreadEventId = state.rootThreadEventId,
                                    replyInThreadText = plain,
                                    formattedText = html,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(plain, html)
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.MessageSent)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.ChangeRoomName                    -> {
                    // From here, several commands are handed entirely to their own handlers. This
                    // function posts no event and does not pop the draft for them.
                    handleChangeRoomNameSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.Invite                            -> {
                    handleInviteSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.Invite3Pid                        -> {
                    handleInvite3pidSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.SetUserPowerLevel                 -> {
                    handleSetUserPowerLevel(room, slashCommandResult)
                }
                is ParsedCommand.DevTools,
                is ParsedCommand.SendCustomEvent,
                is ParsedCommand.SendCustomStateEvent              -> {
                    // These three commands need UI work, so the parsed command is handed back
                    // through SlashCommandResultOk for the view to act on, and the draft is
                    // popped.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendRawEvent                      -> {
                    handleSendRawEventSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.SendRawStateEvent                 -> {
                    handleSendRawStateEventSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ClearScalarToken                  -> {
                    // This command is parsed but reported as not implemented, and the draft is
                    // kept.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandNotImplemented)
                }
                is ParsedCommand.SetMarkdown                       -> {
                    // The markdown preference is saved on the calling thread before the result is
                    // posted.
                    vectorPreferences.setMarkdownEnabled(slashCommandResult.enable)
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.BanUser                           -> {
                    handleBanSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.UnbanUser                         -> {
                    handleUnbanSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.IgnoreUser                        -> {
                    handleIgnoreSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.UnignoreUser                      -> {
                    handleUnignoreSlashCommand(slashCommandResult)
                }
                is ParsedCommand.KickUser                          -> {
                    handleKickSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.MassRedact                        -> {
                    // When the member cannot be found or has no display name, the confirmation
                    // shows the raw user id.
                    val displayName = room.membershipService().getRoomMember(slashCommandResult.userId)?.displayName
                            ?: slashCommandResult.userId
                    // Nothing is redacted here; the view shows a confirmation with the delay,
                    // which is 0 when the command gave none, and the optional range.
                    _viewEvents.post(
                            MessageComposerViewEvents.ShowMassRedactConfirmation(
                                    userId = slashCommandResult.userId,
                                    displayName = displayName,
                                    delayMs = slashCommandResult.delayMs ?: 0L,
                                    range = slashCommandResult.range,
                            )
                    )
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.JoinRoom                          -> {
                    // The join handler is called first, then the draft is popped on the calling
                    // thread.
                    handleJoinToAnotherRoomSlashCommand(slashCommandResult)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.WatchRoom                         -> {
                    handleWatchRoomSlashCommand(slashCommandResult)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.UnwatchRoom                       -> {
                    handleUnwatchRoomSlashCommand(slashCommandResult)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.PartRoom                          -> {
                    // The part handler manages the result itself, so the draft is not popped here.
                    handlePartSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.SendEmote                         -> {
                    // Offload Emote command send to a background thread
                    val message = resolvedAction
                    // Only resolvedAction.autoMarkdown is used from the action; the body is the
                    // command's message, sent with the emote message type.
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = state.rootThreadEventId,
                                replyInThreadText = slashCommandResult.message,
                                msgType = MessageType.MSGTYPE_EMOTE,
                                autoMarkdown = message.autoMarkdown,
                            )
                        } else {
                            room.sendService().sendTextMessage(
                                text = slashCommandResult.message,
                                msgType = MessageType.MSGTYPE_EMOTE,
                                autoMarkdown = message.autoMarkdown,
                            )
                        }
                    }
                    // SlashCommandResultOk is posted instead of MessageSent, right after the
                    // coroutine is launched.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendNotice                        -> {
                    // Convert mention pills to HTML before dispatching to a background thread
                    val noticeMessage = slashCommandResult.message
                    // HTML is built only when the notice contains mention pills. Otherwise the
                    // formatted text stays null and the plain or markdown paths are used.
                    val noticeFormattedText = if (containsMentionPills(noticeMessage)) mentionsToHtml(noticeMessage) else null
                    viewModelScope.launch(Dispatchers.Default) {
                        if (state.rootThreadEventId != null) {
                            // The thread reply always gets autoMarkdown and the possibly-null
                            // formatted text together; the service decides how they combine.
                            room.relationService().replyInThread(
                                rootThreadEventId = state.rootThreadEventId,
                                replyInThreadText = slashCommandResult.message,
                                msgType = MessageType.MSGTYPE_NOTICE,
                                autoMarkdown = resolvedAction.autoMarkdown,
                                formattedText = noticeFormattedText,
                            )
                        } else if (noticeFormattedText != null) {
                            // With pill HTML, the notice is sent as formatted text with the notice
                            // type, and autoMarkdown does not apply.
                            room.sendService().sendFormattedTextMessage(
                                slashCommandResult.message.toString(),
                                noticeFormattedText,
                                MessageType.MSGTYPE_NOTICE,
                            )
                        } else {
                            room.sendService().sendTextMessage(
                                text = slashCommandResult.message,
                                msgType = MessageType.MSGTYPE_NOTICE,
                                autoMarkdown = resolvedAction.autoMarkdown,
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendRainbow -> {
                    // The thread root is read before the coroutine starts so the smart cast works
                    // inside it.
                    val rootThreadId = state.rootThreadEventId
                    // Preprocess pills to HTML before dispatching
                    val rawMessage = slashCommandResult.message
                    // The HTML is computed on the calling thread before launch, so only the send
                    // runs on Dispatchers.Default.
                    val plainHtml = rainbowWithMentions(rawMessage)
                    // Offload Rainbow command send to a background thread
                    viewModelScope.launch(Dispatchers.Default) {
                        if (rootThreadId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = rootThreadId,
                                msgType = MessageType.MSGTYPE_TEXT,
                                replyInThreadText = rawMessage,
                                formattedText = plainHtml,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(
                                rawMessage.toString(),
                                plainHtml,
                                MessageType.MSGTYPE_TEXT,
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendRainbowEmote -> {
                    // Preprocess pills to HTML before dispatching
                    val rawMessage = slashCommandResult.message
                    // Same as the rainbow path, but sent with the emote message type.
                    val emoteHtml = rainbowWithMentions(rawMessage)
                    val rootThreadId = state.rootThreadEventId
                    // Offload Rainbow Emote command send to a background thread
                    viewModelScope.launch(Dispatchers.Default) {
                        if (rootThreadId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = rootThreadId,
                                msgType = MessageType.MSGTYPE_EMOTE,
                                replyInThreadText = rawMessage,
                                formattedText = emoteHtml,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(
                                rawMessage.toString(),
                                emoteHtml,
                                MessageType.MSGTYPE_EMOTE,
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendTrans -> {
                    val rootThreadId = state.rootThreadEventId
                    // Preprocess pills to HTML before dispatching
                    val rawMessage = slashCommandResult.message
                    // transWithMentions builds the HTML with pills converted, and the raw message
                    // stays the plain body.
                    val transHtml = transWithMentions(rawMessage)
                    // Offload Trans command send to a background thread
                    viewModelScope.launch(Dispatchers.Default) {
                        if (rootThreadId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = rootThreadId,
                                msgType = MessageType.MSGTYPE_TEXT,
                                replyInThreadText = rawMessage,
                                formattedText = transHtml,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(
                                rawMessage.toString(),
                                transHtml,
                                MessageType.MSGTYPE_TEXT,
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendTransEmote -> {
                    // Preprocess pills to HTML before dispatching
                    val rawMessage = slashCommandResult.message
                    // Same as the trans path, but sent with the emote message type.
                    val transEmoteHtml = transWithMentions(rawMessage)
                    val rootThreadId = state.rootThreadEventId
                    // Offload Trans Emote command send to a background thread
                    viewModelScope.launch(Dispatchers.Default) {
                        if (rootThreadId != null) {
                            room.relationService().replyInThread(
                                rootThreadEventId = rootThreadId,
                                msgType = MessageType.MSGTYPE_EMOTE,
                                replyInThreadText = rawMessage,
                                formattedText = transEmoteHtml,
                            )
                        } else {
                            room.sendService().sendFormattedTextMessage(
                                rawMessage.toString(),
                                transEmoteHtml,
                                MessageType.MSGTYPE_EMOTE,
                            )
                        }
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendSpoiler -> {
                    val rawMessage = slashCommandResult.message
                    // Unlike the other formatting commands, the spoiler is sent on the calling
                    // thread without a coroutine.
                    val plainText = rawMessage.toString()
                    // Single HTML computation for both reply-in-thread and normal-send paths
                    val formattedText = "<span data-mx-spoiler>${mentionsToHtml(rawMessage)}</span>"
                    if (state.rootThreadEventId != null) {
                        room.relationService().replyInThread(
                            rootThreadEventId = state.rootThreadEventId,
                            replyInThreadText = plainText,
                            formattedText = formattedText,
                        )
                    } else {
                        room.sendService().sendFormattedTextMessage(plainText, formattedText)
                    }
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendShrug -> {
                    // sendPrefixedMessage puts the given emoticon before the optional message and
                    // sends it in the thread when a root id is set. The result event and draft pop
                    // follow at once.
                    sendPrefixedMessage(room, "¯\\_(ツ)_/¯", slashCommandResult.message, state.rootThreadEventId)
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendLenny -> {
                    sendPrefixedMessage(room, "( ͡° ͜ʖ ͡°)", slashCommandResult.message, state.rootThreadEventId)
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.SendTableFlip -> {
                    sendPrefixedMessage(room, "(╯°□°）╯︵ ┻━┻", slashCommandResult.message, state.rootThreadEventId)
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.ChangeTopic                       -> {
                    handleChangeTopicSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ChangeDisplayName                 -> {
                    handleChangeDisplayNameSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ChangeDisplayNameForRoom          -> {
                    handleChangeDisplayNameForRoomSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ChangeRoomAvatar                  -> {
                    handleChangeRoomAvatarSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ChangeAvatarForRoom               -> {
                    handleChangeAvatarForRoomSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ShowUser                          -> {
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    // The result is posted before the whois lookup is started, so the command is
                    // marked as done even while the lookup runs.
                    handleWhoisSlashCommand(slashCommandResult)
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.DiscardSession                    -> {
                    // Discarding the outbound session only applies to encrypted rooms. The session
                    // is cast to DefaultSession to reach the crypto service.
                    if (room.roomCryptoService().isEncrypted()) {
                        (session as DefaultSession).cryptoService().discardOutboundSession(room.roomId)
                        _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                        popDraft(state.sendMode, room)
                    } else {
                        // In unencrypted rooms, the command is still reported OK, followed by an
                        // explanatory message, and the draft is kept.
                        _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                        _viewEvents.post(
                                MessageComposerViewEvents.ShowMessage(
                                        stringProvider.getString(R.string.command_description_discard_session_not_handled)
                                )
                        )
                    }
                }
                is ParsedCommand.CreateSpace       -> {
                    // A loading event is posted before the IO work so the view can show progress,
                    // since the handler runs on Dispatchers.IO.
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandLoading)
                    viewModelScope.launch(Dispatchers.IO) {
                        handleCreateSpaceCommand(state, room, slashCommandResult)
                    }
                }
                is ParsedCommand.AddToSpace      -> {
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandLoading)
                    viewModelScope.launch(Dispatchers.IO) {
                        handleAddToSpaceCommand(slashCommandResult, room, state)
                    }
                }
                is ParsedCommand.LeaveRoom -> {
                    // Leaving runs on Dispatchers.IO with no loading event, and the handler gets
                    // the state snapshot.
                    viewModelScope.launch(Dispatchers.IO) {
                        handleLeaveRoomSlashCommand(slashCommandResult, room, state)
                    }
                }
                is ParsedCommand.UpgradeRoom                       -> {
                    // The room counts as not public when its summary is missing or isPublic is
                    // null.
                    val isPublic = room.roomSummary()?.isPublic.orFalse()
                    _viewEvents.post(
                            MessageComposerViewEvents.ShowRoomUpgradeDialog(
                                    newVersion = slashCommandResult.newVersion,
                                    isPublic = isPublic
                            )
                    )
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.ConvertToDm -> {
                    handleConvertToDmSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.ConvertToRoom -> {
                    handleConvertToRoomSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.JumpToStart -> {
                    // Looks up the room create state event with a null state key. When none is
                    // found, the JumpToEvent event carries a null id.
                    val createEvent = room.stateService().getStateEvent(EventType.STATE_ROOM_CREATE, QueryStringValue.IsNull)
                    _viewEvents.post(MessageComposerViewEvents.JumpToEvent(createEvent?.eventId))
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.JumpToEvent -> {
                    _viewEvents.post(MessageComposerViewEvents.JumpToEvent(slashCommandResult.eventId))
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.JumpToPermalink -> {
                    _viewEvents.post(MessageComposerViewEvents.JumpToPermalink(slashCommandResult.link))
                    _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                    popDraft(state.sendMode, room)
                }
                is ParsedCommand.Tombstone -> {
                    handleTombstoneSlashCommand(room, slashCommandResult)
                }
                is ParsedCommand.JumpToDate -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // The date string is turned into epoch milliseconds, then the earliest
                            // matching event is searched from that time. This all runs on
                            // Dispatchers.IO.
                            val timestamp = MilestoneExtraction.extractEpochMsFromDate(slashCommandResult.date)
                            val eventId = MilestoneSearch.findEventByDateAsc(room, timestamp, null)
                            // The jump, the result and the draft pop happen only after the search
                            // returns, and they are posted from the IO coroutine.
                            _viewEvents.post(MessageComposerViewEvents.JumpToEvent(eventId))
                            _viewEvents.post(MessageComposerViewEvents.SlashCommandResultOk(slashCommandResult))
                            popDraft(state.sendMode, room)
                        } catch (error: Throwable) {
                            // Any failure in parsing or searching is reported as a syntax error
                            // for the command, and the draft is kept.
                            _viewEvents.post(MessageComposerViewEvents.SlashCommandError(slashCommandResult.command))
                        }
                    }
                }
            }
        }
        is SendMode.Edit    -> {
            // The event's current editable content is the baseline for deciding whether the edit
            // changed anything.
            val editedContent = computeEditableContent(sendMode.timelineEvent).toString()
            // Command parsing is skipped when the original content already starts with "/" or the
            // text is unchanged. Example: editing a message whose content was "/shrug hi" treats
            // any new text as plain. Resubmitting identical text is also plain.
            val parsedCommand = if (editedContent.startsWith("/") || resolvedAction.text.toString() == editedContent) {
                ParsedCommand.ErrorNotACommand
            } else {
                commandParser.parseSlashCommand(
                        text = resolveComposerMentions(resolvedAction.text),
                        // Send Html scenario can optionally include '/' and mentions that should not be parsed.
                        formattedText = resolvedAction.formattedText,
                        isInThreadTimeline = state.isInThreadTimeline,
                )
            }
            // handleEditCommand returns true when it consumed the parsed command. Only when it
            // returns false does the code below run.
            val isHandled = handleEditCommand(room, parsedCommand, resolvedAction.text, sendMode, state.rootThreadEventId)
            if (!isHandled) {
                if (parsedCommand is ParsedCommand.ErrorNotACommand) {
                    // PGP takes precedence over translation when enabled
                    val pgpActive = pgpRoomEncryptor.isRoomPgpActive(room)
                    // Compares the new text with the event's editable content; an unchanged edit
                    // never triggers translation.
                    val hasChanges = resolvedAction.text.toString() != editedContent

                    // Only translate if message has changes and PGP is not enabled
                    val prefixResult = if (!pgpActive && hasChanges) TranslationLanguages.sendPrefix(resolvedAction.text) else null
                    val autoTarget = if (!pgpActive && hasChanges) translationSettings.roomAutoTranslateTarget(room.roomId) else null

                    if (prefixResult != null || autoTarget != null) {
                        val textToTranslate = prefixResult?.second ?: resolvedAction.text
                        val targetLang = prefixResult?.first ?: autoTarget
                        // The translated edit is applied with formatted text null and autoMarkdown
                        // false, so only the plain translated text replaces the content. The draft
                        // is not popped in this branch.
                        handleTranslatedSend(
                                room = room,
                                text = textToTranslate,
                                targetLanguage = targetLang,
                                sendMode = sendMode,
                                originalSendMode = SendMode.Edit(sendMode.timelineEvent, resolvedAction.text),
                        ) { _, _, text, _, _ ->
                            applyEditContent(
                                    room = room,
                                    sendMode = sendMode,
                                    rootThreadEventId = state.rootThreadEventId,
                                    text = text,
                                    formattedText = null,
                                    autoMarkdown = false,
                                    plainTextForLog = text,
                                    roomIdForLog = null
                            )
                        }
                    } else {
                        // The edit is applied with the action's formatted text and markdown
                        // setting. roomIdForLog is null on both edit paths.
                        applyEditContent(
                                room = room,
                                sendMode = sendMode,
                                rootThreadEventId = state.rootThreadEventId,
                                text = resolvedAction.text,
                                formattedText = resolvedAction.formattedText,
                                autoMarkdown = resolvedAction.autoMarkdown,
                                plainTextForLog = resolvedAction.text,
                                roomIdForLog = null
                        )
                        // MessageSent and the draft pop happen only on the untranslated path,
                        // after applyEditContent returns.
                        _viewEvents.post(MessageComposerViewEvents.MessageSent)
                        popDraft(sendMode, room)
                    }
                } else {
                    // Re-run the command through the regular send path
                    setState { copy(sendMode = SendMode.Regular(resolvedAction.text, false)) }
                    // Re-entry goes through handleSendMessage with the resolved action, so emote
                    // shortcodes are not resolved a second time.
                    handleSendMessage(resolvedAction, room)
                }
            }
        }
        is SendMode.Quote   -> {
            // A quote is sent in one call with the quoted event, body, formatting and the state's
            // thread root. No command parsing is done in this mode.
            room.sendService().sendQuotedTextMessage(
                    quotedEvent = sendMode.timelineEvent,
                    text = resolvedAction.text,
                    formattedText = resolvedAction.formattedText,
                    autoMarkdown = resolvedAction.autoMarkdown,
                    rootThreadEventId = state.rootThreadEventId,
            )
            _viewEvents.post(MessageComposerViewEvents.MessageSent)
            popDraft(state.sendMode, room)
        }
        is SendMode.Reply   -> {
            val timelineEvent = sendMode.timelineEvent
            // Show the reply in its thread only when outside a thread timeline and threads are disabled
            val rootThreadEventId = timelineEvent.root.getRootThreadEventId()
                    ?.takeIf { state.rootThreadEventId == null && !vectorPreferences.areThreadMessagesEnabled() }
            // True only when the replied-to event has a thread root and the conditions above let
            // it through.
            val replyInThread = rootThreadEventId != null
            // Reply mode always parses for commands, even when the text matches what was typed
            // before.
            val parsedCommand = commandParser.parseSlashCommand(
                    text = resolveComposerMentions(resolvedAction.text),
                    // Send Html scenario can optionally include '/' and mentions that should not be parsed.
                    formattedText = resolvedAction.formattedText,
                    isInThreadTimeline = state.isInThreadTimeline,
            )
            // The handler gets both the state's thread root and the root computed for showing the
            // reply in its thread, and returns whether it consumed the command.
            val isHandled = handleReplyCommand(
                    room = room,
                    parsedCommand = parsedCommand,
                    plainText = resolvedAction.text,
                    timelineEvent = timelineEvent,
                    rootThreadEventId = state.rootThreadEventId,
                    replyInThread = replyInThread,
                    rootThreadEventIdForReply = rootThreadEventId,
                    autoMarkdown = resolvedAction.autoMarkdown,
                    stateSendMode = state.sendMode,
            )
            // Branch order matters. A handled command stops everything; any other command goes to
            // the regular path; PGP comes before translation; plain replies come last.
            when {
                isHandled -> Unit
                parsedCommand !is ParsedCommand.ErrorNotACommand -> {
                    // Re-run the command through the regular send path
                    replyTargetToRestoreAfterCommand = timelineEvent
                    setState { copy(sendMode = SendMode.Regular(resolvedAction.text, false)) }
                    // This runs the command while sendMode is Regular; the statement below then
                    // sets Reply mode again with an empty text.
                    handleSendMessage(resolvedAction, room)
                    // Restore the reply mode once the command has been handled
                    withState { setState { copy(sendMode = SendMode.Reply(timelineEvent, "")) } }
                }
                // PGP needs the global switch, the room flag and a room without room encryption,
                // the same conditions as the Regular path.
                pgpKeyStore.isEnabled() && pgpKeyStore.isRoomPgpEnabled(room.roomId) && !room.roomCryptoService().isEncrypted() -> {
                    // Formatted HTML comes from the action when present, or else is computed with
                    // the action's markdown setting before encryption.
                    val formatted = resolvedAction.formattedText ?: room.sendService().computeFormattedHtml(resolvedAction.text, resolvedAction.autoMarkdown)
                    handlePgpSend(room, resolvedAction.text, formatted, state.sendMode) { pgpText, pgpFormatted ->
                        val threadRootId = state.rootThreadEventId
                        // With no thread root, the || short-circuits and replyInThread is never
                        // called. With a root, replyToMessage runs only when replyInThread returns
                        // null.
                        if (threadRootId == null || room.relationService().replyInThread(
                                        rootThreadEventId = threadRootId,
                                        replyInThreadText = pgpText,
                                        autoMarkdown = false,
                                        formattedText = pgpFormatted,
                                        eventReplied = timelineEvent,
                                ) == null) {
                            // replyInThread is the thread root computed above, which is null
                            // unless threads are disabled and this is not a thread timeline.
                            room.relationService().replyToMessage(
                                    eventReplied = timelineEvent,
                                    replyText = pgpText,
                                    replyFormattedText = pgpFormatted,
                                    autoMarkdown = false,
                                    showInThread = replyInThread,
                                    rootThreadEventId = rootThreadEventId,
                            )
                        }
                    }
                }
                !isHandled -> {
                    // Translation here has no PGP check because the PGP branch above has already
                    // taken any PGP-active room.
                    val autoTarget = translationSettings.roomAutoTranslateTarget(room.roomId)
                    if (autoTarget != null || TranslationLanguages.sendPrefix(resolvedAction.text) != null) {
                        // sendPrefix is called a second time to get the pair. Example: for a
                        // prefix pair (L, T), T is translated into L; without a prefix, the whole
                        // text goes to the auto target.
                        val prefix = TranslationLanguages.sendPrefix(resolvedAction.text)
                        val textToTranslate = prefix?.second ?: resolvedAction.text
                        val targetLang = prefix?.first ?: autoTarget
                        // The callback sends the translated reply with the same thread-first,
                        // replyToMessage-fallback rule as the other reply paths. This branch does
                        // not pop the draft itself.
                        handleTranslatedSend(
                                room = room,
                                text = textToTranslate,
                                targetLanguage = targetLang,
                                sendMode = state.sendMode,
                                originalSendMode = SendMode.Reply(timelineEvent, resolvedAction.text),
                        ) { _, _, text, formattedText, autoMarkdown ->
                            val threadRootId = state.rootThreadEventId
                            if (threadRootId == null || room.relationService().replyInThread(
                                            rootThreadEventId = threadRootId,
                                            replyInThreadText = text,
                                            autoMarkdown = autoMarkdown,
                                            formattedText = formattedText,
                                            eventReplied = timelineEvent,
                                    ) == null) {
                                room.relationService().replyToMessage(
                                        eventReplied = timelineEvent,
                                        replyText = text,
                                        replyFormattedText = formattedText,
                                        autoMarkdown = autoMarkdown,
                                        showInThread = replyInThread,
                                        rootThreadEventId = rootThreadEventId,
                                )
                            }
                        }
                    } else {
                        // Greentext quote runs replace the text and formatted body when enabled.
                        val quoteRuns = if (vectorPreferences.defaultPrefs.getBoolean("SETTINGS_RENDER_BLOCKQUOTES_AS_GREENTEXT", false)) {
                            // Quote runs replace the reply body and formatted text when the
                            // greentext preference is on.
                            buildQuoteRuns(resolvedAction.text, resolvedAction.formattedText, forRegular = true)
                        } else {
                            null
                        }
                        val replyText = quoteRuns?.first ?: resolvedAction.text
                        val replyFormattedText = quoteRuns?.second ?: resolvedAction.formattedText
                        // Markdown is off whenever quote runs exist. Example: greentext on gives
                        // false; greentext off keeps resolvedAction.autoMarkdown.
                        val autoMarkdown = quoteRuns == null && resolvedAction.autoMarkdown
                        val threadRootId = state.rootThreadEventId
                        // The reply is sent on the calling thread, not in a coroutine. Thread
                        // replies are tried first when a root exists, and replyToMessage is used
                        // otherwise or when that attempt returns null.
                        if (threadRootId == null || room.relationService().replyInThread(
                                        rootThreadEventId = threadRootId,
                                        replyInThreadText = replyText,
                                        autoMarkdown = autoMarkdown,
                                        formattedText = replyFormattedText,
                                        eventReplied = timelineEvent,
                                ) == null) {
                            room.relationService().replyToMessage(
                                    eventReplied = timelineEvent,
                                    replyText = replyText,
                                    replyFormattedText = replyFormattedText,
                                    autoMarkdown = autoMarkdown,
                                    showInThread = replyInThread,
                                    rootThreadEventId = rootThreadEventId,
                            )
                        }
                        // MessageSent and the draft pop come only after the reply call above
                        // returns, unlike the Regular path, which posts them before its coroutine
                        // runs.
                        _viewEvents.post(MessageComposerViewEvents.MessageSent)
                        popDraft(state.sendMode, room)
                    }
                }
            }
        }
        else                -> Unit
    }
}
