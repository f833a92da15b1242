/*
 * Sends a reply to an event and optionally times the send. When tracing is enabled, the outer
 * function wraps the shared dispatch in a `PerfTrace` section; otherwise it calls the dispatch
 * directly, so both paths send the same way. The dispatch then uses the room's relation service to
 * send either a threaded reply or an ordinary reply.
 */
package im.vector.app.features.home.room.detail.composer

import android.os.SystemClock
import im.vector.app.core.utils.PerfTrace
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

private suspend fun MessageComposerViewModel.replyToMessageOffloaded(
        threadRootEventId: String?,
        room: Room,
        text: CharSequence,
        msgType: String,
        autoMarkdown: Boolean,
        formattedText: String?,
        eventReplied: org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent,
        showInThread: Boolean,
        replyRootThreadEventId: String?,
) {
    // This flag is read once per call. When it is false, no trace section is opened and the clock
    // is not read.
    if (PerfTrace.isEnabled) {
        PerfTrace.beginSection("send.dispatch")
        // `elapsedRealtime` is monotonic, so the duration passed to `endSection` is not affected
        // by changes to the wall clock.
        val t = SystemClock.elapsedRealtime()
        // The `finally` block closes the section even if the dispatch throws, keeping begin and
        // end paired; the exception still propagates.
        try {
            dispatchReplyToMessageInner(
                    threadRootEventId, room, text, msgType, autoMarkdown, formattedText,
                    eventReplied, showInThread, replyRootThreadEventId,
            )
        } finally { PerfTrace.endSection("send.dispatch", t) }
    } else {
        dispatchReplyToMessageInner(
                threadRootEventId, room, text, msgType, autoMarkdown, formattedText,
                eventReplied, showInThread, replyRootThreadEventId,
        )
    }
}

// Replies inside the thread when a thread root is known, otherwise as a plain reply.
private fun dispatchReplyToMessageInner(
        threadRootEventId: String?,
        room: Room,
        text: CharSequence,
        msgType: String,
        autoMarkdown: Boolean,
        formattedText: String?,
        eventReplied: TimelineEvent,
        showInThread: Boolean,
        replyRootThreadEventId: String?,
) {
    // A non-null thread root takes precedence. On this path `showInThread` and
    // `replyRootThreadEventId` are not used.
    if (threadRootEventId != null) {
        room.relationService().replyInThread(text, threadRootEventId, msgType, formattedText, eventReplied, autoMarkdown)
    } else {
        // Unlike `replyInThread`, this call takes `eventReplied` first and `msgType` last.
        // Reordering these arguments by hand can silently mix up values of the same type.
        room.relationService().replyToMessage(
                eventReplied, text, formattedText, autoMarkdown,
                showInThread, replyRootThreadEventId, msgType,
        )
    }
}
