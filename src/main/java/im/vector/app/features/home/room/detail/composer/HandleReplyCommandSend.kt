/*
 * A private suspend wrapper that passes its reply arguments, unchanged and by position, to
 * `handleReplyCommandReply`. It supplies no message type, so that call gets whatever message type
 * it resolves to when none is passed.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

private suspend fun MessageComposerViewModel.handleReplyCommandSend(autoMarkdown: Boolean,
                                                                    threadRootEventId: String?,
                                                                    room: Room,
                                                                    eventReplied: TimelineEvent,
                                                                    showInThread: Boolean,
                                                                    replyRootThreadEventId: String?,
                                                                    text: CharSequence,
                                                                    formattedText: String?) {
    // The arguments are positional, so their order must match `handleReplyCommandReply`. Swapping
    // the two `String?` thread ids would still compile and would send the reply to the wrong
    // thread.
    handleReplyCommandReply(
            autoMarkdown,
            threadRootEventId,
            room,
            eventReplied,
            showInThread,
            replyRootThreadEventId,
            text,
            formattedText
    )
}
