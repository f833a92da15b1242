package im.vector.app.features.home.room.detail.timeline.action

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/**
 * Tells whether the user can redact an event.
 */
class CheckIfCanRedactEventUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    /** The user's own events that reached the server, and others' when the user may redact them; never one already redacted. */
    fun execute(event: TimelineEvent, actionPermissions: ActionPermissions): Boolean {
        if (event.root.isRedacted() || event.isLocalEcho) return false
        val sentByMe = event.root.senderId == activeSessionHolder.getSafeActiveSession()?.myUserId
        return sentByMe || actionPermissions.canRedact
    }
}
