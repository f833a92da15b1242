/*
 * Returns a closure over the reply context (room, replied event, thread ids and flags). Each call
 * passes its text, optional formatted text and message type to `handleReplyCommandReply` as named
 * arguments. The two `String?` thread ids therefore cannot be swapped by accident.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The lambda parameters arrive in the order text, formattedText, msgType. Callers must supply them
 * in that order, because text and msgType differ only in type.
 */
private fun MessageComposerViewModel.replyCommandCallback3(autoMarkdown: Boolean,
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
