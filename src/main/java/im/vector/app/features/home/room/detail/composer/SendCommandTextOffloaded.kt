/*
 * Sends a command's text as a thread reply when the composer has a root thread event id, otherwise
 * as a room message carrying the command's extra content. invoke wraps dispatch in a PerfTrace
 * section only while tracing is enabled.
 */
package im.vector.app.features.home.room.detail.composer

import android.os.SystemClock

import im.vector.app.core.utils.PerfTrace

import kotlinx.coroutines.CoroutineScope

import org.gallarel.android.sdk.api.session.room.Room

/**
 * Sends a command message with its extra content, timing the dispatch when tracing is on.
 */
class SendCommandTextOffloaded(
        private val state: MessageComposerViewState,
        private val room: Room,
        private val action: MessageComposerAction.SendMessage,
        private val commandContent: Map<String, Any>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!PerfTrace.isEnabled) {
            dispatch()
        } else {
            PerfTrace.beginSection("send.dispatch")
            // The start time is taken before dispatch so the end call can report how long sending
            // took.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            try {
                dispatch()
            } finally {
                // Running in finally keeps begin and end paired even when dispatch throws.
                PerfTrace.endSection("send.dispatch", elapsedRealtime)
            }
        }
    }

    private fun dispatch() {
        val rootThreadEventId = state.rootThreadEventId
        if (rootThreadEventId != null) {
            room.relationService().replyInThread(
                    rootThreadEventId = rootThreadEventId,
                    replyInThreadText = action.text,
                    autoMarkdown = action.autoMarkdown,
            )
        } else {
            // The room path forces auto-markdown off and attaches commandContent, which may be
            // null; the thread path above keeps the action's markdown flag and drops
            // commandContent.
            room.sendService().sendTextMessage(
                    action.text,
                    autoMarkdown = false,
                    additionalContent = commandContent,
            )
        }
    }
}
