/*
 * Sends the composer's message to the open thread or to the room. A greentext pair of plain and
 * formatted text, when present, takes priority over the action's own formatting. invoke times
 * dispatch in a PerfTrace section only while tracing is enabled.
 */
package im.vector.app.features.home.room.detail.composer

import android.os.SystemClock

import im.vector.app.core.utils.PerfTrace

import kotlinx.coroutines.CoroutineScope

import org.gallarel.android.sdk.api.session.room.Room

/**
 * Sends a plain or greentext message, timing the dispatch when tracing is on.
 */
class SendTextOffloaded(
        private val state: MessageComposerViewState,
        private val room: Room,
        private val greentext: Pair<String, String>?,
        private val messageText: CharSequence,
        private val action: MessageComposerAction.SendMessage,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!PerfTrace.isEnabled) {
            dispatch()
        } else {
            PerfTrace.beginSection("send.dispatch")
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The try/finally ensures the section is closed even if sending fails.
            try {
                dispatch()
            } finally {
                PerfTrace.endSection("send.dispatch", elapsedRealtime)
            }
        }
    }

    private fun dispatch() {
        val rootThreadEventId = state.rootThreadEventId
        if (rootThreadEventId != null) {
            // A thread reply folds every case into one call: greentext, when present, supplies
            // both bodies and disables auto-markdown; otherwise messageText goes with the action's
            // formatted text and markdown setting.
            room.relationService().replyInThread(
                    rootThreadEventId = rootThreadEventId,
                    replyInThreadText = greentext?.first ?: messageText,
                    autoMarkdown = greentext == null && action.autoMarkdown,
                    formattedText = greentext?.second ?: action.formattedText,
            )
        } else if (greentext != null) {
            room.sendService().sendFormattedTextMessage(greentext.first, greentext.second)
        } else if (action.formattedText != null) {
            // This branch sends action.text rather than messageText, paired with the action's
            // formatted body.
            room.sendService().sendFormattedTextMessage(action.text.toString(), action.formattedText)
        } else {
            // Without greentext or a formatted body, markdown conversion depends only on the
            // action's setting.
            room.sendService().sendTextMessage(messageText, autoMarkdown = action.autoMarkdown)
        }
    }
}
