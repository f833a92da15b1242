/*
 * Runs for a long-pressed event: it first restores any redacted content, then derives the actions
 * and writes them with the event, then renders the body from the restored event when present and
 * writes it in a second state update. Splitting the updates lets the actions reach the state
 * before the body is computed. Failures other than cancellation are logged and leave the state as
 * last written.
 */
package im.vector.app.features.home.room.detail.timeline.action

import android.os.SystemClock
import im.vector.app.core.utils.PerfTrace
import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import timber.log.Timber
import java.util.concurrent.CancellationException

// Computes the actions and the message body of a long-pressed event and pushes them into the state,
// timing each step when tracing is enabled.
internal class StartActionsComputation(
        private val model: MessageActionsViewModel,
        private val nonNullTimelineEvent: TimelineEvent,
        private val permissions: ActionPermissions,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // May be null when there is nothing to restore, in which case both the actions and the
            // body use the original event.
            val restoredEvent = model.redactedContentRestorer.restoreEvent(nonNullTimelineEvent)
            val actions = if (PerfTrace.isEnabled) {
                PerfTrace.beginSection("longpress.actions")
                val actionsStart = SystemClock.elapsedRealtime()
                try {
                    model.actionsForEvent(nonNullTimelineEvent, permissions, restoredEvent)
                } finally {
                    // Placed in finally so the section is closed and timed even when the
                    // computation throws.
                    PerfTrace.endSection(SystemClock.elapsedRealtime() - actionsStart, "longpress.actions")
                }
            } else {
                model.actionsForEvent(nonNullTimelineEvent, permissions, restoredEvent)
            }
            // Published before the body is computed, so the actions need not wait for it.
            model.setState(StartActionsStateReducer(nonNullTimelineEvent, restoredEvent, actions))
            val bodyTarget = restoredEvent ?: nonNullTimelineEvent
            val messageBody = if (PerfTrace.isEnabled) {
                PerfTrace.beginSection("longpress.body")
                val bodyStart = SystemClock.elapsedRealtime()
                try {
                    model.computeMessageBody(bodyTarget)
                } finally {
                    PerfTrace.endSection(SystemClock.elapsedRealtime() - bodyStart, "longpress.body")
                }
            } else {
                model.computeMessageBody(bodyTarget)
            }
            model.setState(StartActionsBodyReducer(messageBody))
        } catch (e: CancellationException) {
            // Rethrow cancellations so structured concurrency still works.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Failed to compute message actions for ${nonNullTimelineEvent.eventId}")
        }
    }
}
