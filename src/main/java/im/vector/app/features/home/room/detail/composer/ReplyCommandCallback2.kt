/*
 * Builds a reply callback that holds the thread and reply context. When it is later called with
 * text, formatted text and message type, it passes everything to `handleReplyCommandReply`. Named
 * arguments keep the two nullable thread-id strings from being swapped if the callee's parameter
 * order changes.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The returned lambda is not a suspend function, so `handleReplyCommandReply` runs as an ordinary
 * call each time it is invoked. The captured room and event stay in use for as long as the lambda
 * is held.
 */
private fun MessageComposerViewModel.replyCommandCallback2(autoMarkdown: Boolean,
                                                           threadRootEventId: String?,
                                                           room: Room,
                                                           eventReplied: TimelineEvent,
                                                           showInThread: Boolean,
                                                           replyRootThreadEventId: String?): (CharSequence, String?, String) -> Unit =
        { text, formattedText, msgType ->
            handleReplyCommandReply(
                    autoMarkdown = autoMarkdown,
                    threadRootEventId = threadRootEventId,
                    room = room,
                    eventReplied = eventReplied,
                    showInThread = showInThread,
                    replyRootThreadEventId = replyRootThreadEventId,
                    text = text,
                    formattedText = formattedText,
                    msgType = msgType,
            )
        }
