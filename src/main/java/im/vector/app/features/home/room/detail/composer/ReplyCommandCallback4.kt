/*
 * Creates a reply callback that captures the room, the replied event and the thread settings. Each
 * invocation passes its own text, formatted text and message type, together with those captured
 * values, to `handleReplyCommandReply`. The named arguments keep the nullable thread-id strings
 * matched to the right parameters.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The captured values are fixed when the callback is built. Later calls reuse the same room, event
 * and thread ids even if the composer state changes in between.
 */
private fun MessageComposerViewModel.replyCommandCallback4(autoMarkdown: Boolean,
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
