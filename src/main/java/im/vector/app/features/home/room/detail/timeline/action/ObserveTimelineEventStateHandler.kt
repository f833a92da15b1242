/*
 * Hands a loaded timeline event and its permissions to the view model's action computation.
 */
package im.vector.app.features.home.room.detail.timeline.action

import com.airbnb.mvrx.Async
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

internal class ObserveTimelineEventStateHandler(
    private val model: MessageActionsViewModel
) {

    suspend operator fun invoke(async: Async<TimelineEvent?>, permissions: ActionPermissions) {
        // Null while the event is unavailable, in which case nothing is started.
        val timelineEvent = async()
        if (timelineEvent != null) {
            model.startActionsComputation(timelineEvent, permissions)
        }
    }
}
