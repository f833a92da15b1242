/*
 * Handles a sed-style replacement action from the composer against one target event in the room.
 * If the target cannot be found, it posts an error message and stops. If the current user sent the
 * target, it edits that event in a background coroutine; otherwise it sends the new text as a
 * notice reply. Each send path is written twice, once plain and once inside a PerfTrace section
 * timed with logElapsed, and the PerfTrace.isEnabled check runs exactly one of them. The view
 * model's view events and draft are updated right after the coroutine is launched, without waiting
 * for the send.
 */
package im.vector.app.features.home.room.detail.composer

import android.os.SystemClock
import im.vector.app.core.utils.PerfTrace
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.events.model.getRootThreadEventId
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.message.MessageContentWithFormattedBody
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.message.getFormattedCaption
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.api.session.room.timeline.getRelationContent
import org.gallarel.android.sdk.api.util.ContentUtils
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Invoked with the current composer state; it returns nothing and works only through side effects
 * on the room and the view model.
 */
class SedReplacementHandler(
        private val room: Room,
        private val action: MessageComposerAction.SendSedReplacement,
        private val viewModel: MessageComposerViewModel,
) : (MessageComposerViewState) -> Unit {

    override fun invoke(state: MessageComposerViewState) {
        // A missing timeline event ends the handler here, so neither MessageSent nor the draft pop
        // at the end runs.
        val targetEvent = room.getTimelineEvent(action.targetEventId)
                ?: return Unit.also {
                    viewModel._viewEvents.post(MessageComposerViewEvents.ShowMessage(viewModel.stringProvider.getString(R.string.sed_error_target_gone)))
                }

        // The root event's sender id is compared with the session's user id, so only the user's
        // own messages are edited and all others get a reply.
        val isTargetMine = targetEvent.root.senderId == (viewModel.session as DefaultSession).sessionParams.userId
        if (isTargetMine) {
            val originalContent = targetEvent.getLastMessageContent()
            val originalRelatesTo = targetEvent.getRelationContent()
            // The in-reply-to id is read from the target's relation content before the coroutine
            // starts, and is resolved to a timeline event later to choose the reply-edit path.
            val inReplyToEventId = originalRelatesTo?.inReplyTo?.eventId
            // Dispatchers.Default moves text processing and the send calls off the calling thread,
            // and launch returns at once.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // Resolves a mentioned user id to the member's display name in this room.
                val withMentions = { userId: String -> room.membershipService().getRoomMember(userId)?.displayName }
                // Untraced path; its body is a copy of the traced block below, so any change must
                // be made in both.
                if (!PerfTrace.isEnabled) {
                val useMarkdown = viewModel.vectorPreferences.isMarkdownEnabled()
                val replacementBody = action.newBody
                // Uses the formatted body of text-like content and falls back to a media caption;
                // for any other content both are null, which leaves s1Text null.
                val body = (originalContent as? MessageContentWithFormattedBody)?.matrixFormattedBody
                        ?: (originalContent as? MessageWithAttachmentContent)?.getFormattedCaption(fromHtml = false)
                val s1Text = body?.let { ContentUtils.extractUsefulTextFromHtmlReply(it) }
                // Mention spans are spliced into the new body using the original text, with
                // display names looked up through withMentions.
                val newBodyText: CharSequence = replacementBody.spliceMentionSpans(s1Text, withMentions)
                // Emote shortcodes are processed for this room, and the result is the text that
                // every edit call below falls back to when no quote pair exists.
                val processedNewBody = viewModel.emoteShortcodeProcessor.process(newBodyText, room.roomId)
                // Rebuild pre-existing quote runs from the original message's HTML.
                val replyRunsQuote = viewModel.maybeBuildQuoteRunsForEdit(processedNewBody, null, s1Text)
                // threadTarget is non-null only when the original was a reply and the replied
                // event can still be found in the room's timeline.
                val threadTarget = inReplyToEventId?.let { room.getTimelineEvent(it) }

                when {
                    // Branch order matters: media content is edited as a caption even if it is
                    // also a reply. A quote pair supplies both text and HTML; without one, HTML is
                    // computed from the processed body using the markdown setting.
                    originalContent is MessageWithAttachmentContent ->
                        room.relationService().editMediaCaption(
                                targetEvent,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second
                                        ?: room.sendService().computeFormattedHtml(processedNewBody, useMarkdown),
                        )
                    // Reply edits also pass the replied event. In the else branch, plain edits
                    // keep the original msgType, or text if there is none, and auto-markdown is on
                    // only without a quote pair: a pair sends its own HTML with false, while no
                    // pair with markdown enabled sends null HTML with true.
                    threadTarget != null ->
                        room.relationService().editReply(
                                targetEvent,
                                threadTarget,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second
                                        ?: room.sendService().computeFormattedHtml(processedNewBody, useMarkdown),
                        )
                    else ->
                        room.relationService().editTextMessage(
                                targetEvent,
                                originalContent?.msgType ?: MessageType.MSGTYPE_TEXT,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second,
                                replyRunsQuote == null && useMarkdown,
                        )
                }
            // Ends the coroutine so the traced copy below does not send the same edit a second
            // time.
            return@launch
            }
            // Traced path: the same edit logic runs inside a PerfTrace section, and the finally
            // block logs the elapsed time even if a send call throws.
            PerfTrace.beginSection("send.dispatch")
            // elapsedRealtime is a monotonic clock, so changes to the wall clock do not distort
            // the logged duration.
            val sendDispatchStart = SystemClock.elapsedRealtime()
            try {
                val useMarkdown = viewModel.vectorPreferences.isMarkdownEnabled()
                val replacementBody = action.newBody
                val body = (originalContent as? MessageContentWithFormattedBody)?.matrixFormattedBody
                        ?: (originalContent as? MessageWithAttachmentContent)?.getFormattedCaption(fromHtml = false)
                val s1Text = body?.let { ContentUtils.extractUsefulTextFromHtmlReply(it) }
                val newBodyText: CharSequence = replacementBody.spliceMentionSpans(s1Text, withMentions)
                val processedNewBody = viewModel.emoteShortcodeProcessor.process(newBodyText, room.roomId)
                // Rebuild pre-existing quote runs from the original message's HTML.
                val replyRunsQuote = viewModel.maybeBuildQuoteRunsForEdit(processedNewBody, null, s1Text)
                val threadTarget = inReplyToEventId?.let { room.getTimelineEvent(it) }

                when {
                    originalContent is MessageWithAttachmentContent ->
                        room.relationService().editMediaCaption(
                                targetEvent,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second
                                        ?: room.sendService().computeFormattedHtml(processedNewBody, useMarkdown),
                        )
                    threadTarget != null ->
                        room.relationService().editReply(
                                targetEvent,
                                threadTarget,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second
                                        ?: room.sendService().computeFormattedHtml(processedNewBody, useMarkdown),
                        )
                    else ->
                        room.relationService().editTextMessage(
                                targetEvent,
                                originalContent?.msgType ?: MessageType.MSGTYPE_TEXT,
                                replyRunsQuote?.first
                                        ?: processedNewBody,
                                replyRunsQuote?.second,
                                replyRunsQuote == null && useMarkdown,
                        )
                }
            } finally {
                // Runs on both normal completion and exceptions, so each traced edit logs exactly
                // one duration.
                logElapsed(sendDispatchStart, "send.dispatch")
            }
            }
        } else {
            // The target's thread root is used only when the composer is not already in a thread
            // and thread messages are disabled; for example, a composer inside a thread gets null
            // here, so showInThread is false.
            val rootThreadEventId = targetEvent.root.getRootThreadEventId()
                    ?.takeIf { state.rootThreadEventId == null && !viewModel.vectorPreferences.areThreadMessagesEnabled() }
            val showInThread = rootThreadEventId != null
            // Replies to other users' messages are sent as notices.
            val replyMsgType = MessageType.MSGTYPE_NOTICE
            // Replies use the notice type set above and pass the action's formatted text unchanged
            // with autoMarkdown off.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                if (!PerfTrace.isEnabled) {
                // Inside a thread, a thread reply is tried first; a non-null result ends the
                // coroutine, while a null result falls through and also sends the plain reply
                // below.
                if (state.rootThreadEventId != null) {
                    val relationService = room.relationService()
                    val threadRejected = relationService.replyInThread(
                            rootThreadEventId = state.rootThreadEventId,
                            replyInThreadText = action.newBody,
                            msgType = replyMsgType,
                            replyInThreadFormattedText = action.formattedBody,
                            eventReplied = targetEvent,
                            autoMarkdown = false
                    )
                    if (threadRejected != null) return@launch
                }
                // Carries the showInThread flag and root id computed before the launch; both are
                // unset when the composer is already in a thread.
                room.relationService().replyToMessage(
                        eventReplied = targetEvent,
                        replyText = action.newBody,
                        replyFormattedText = action.formattedBody,
                        autoMarkdown = false,
                        showInThread = showInThread,
                        rootThreadEventId = rootThreadEventId,
                        msgType = replyMsgType
                )
            // Ends the coroutine so the traced copy below does not send the reply again.
            return@launch
            }
            // Same reply logic as above, wrapped in a PerfTrace section and timed.
            PerfTrace.beginSection("send.dispatch")
            val sendDispatchStart = SystemClock.elapsedRealtime()
            try {
                if (state.rootThreadEventId != null) {
                    val relationService = room.relationService()
                    val threadRejected = relationService.replyInThread(
                            rootThreadEventId = state.rootThreadEventId,
                            replyInThreadText = action.newBody,
                            msgType = replyMsgType,
                            replyInThreadFormattedText = action.formattedBody,
                            eventReplied = targetEvent,
                            autoMarkdown = false
                    )
                    // Returning from the launch here still runs the finally block, so the duration
                    // is logged on this path too.
                    if (threadRejected != null) return@launch
                }
                room.relationService().replyToMessage(
                        eventReplied = targetEvent,
                        replyText = action.newBody,
                        replyFormattedText = action.formattedBody,
                        autoMarkdown = false,
                        showInThread = showInThread,
                        rootThreadEventId = rootThreadEventId,
                        msgType = replyMsgType
                )
            } finally {
                // Logs once per traced reply, whether it returned early, completed or threw.
                logElapsed(sendDispatchStart, "send.dispatch")
            }
            }
        }
        // Posted as soon as the coroutine is launched, so it does not wait for the edit or reply
        // to complete.
        viewModel._viewEvents.post(MessageComposerViewEvents.MessageSent)
        // The draft for the current send mode is popped on both the edit and reply paths, but not
        // when the target event was missing.
        viewModel.popDraft(room, state.sendMode)
    }
}
