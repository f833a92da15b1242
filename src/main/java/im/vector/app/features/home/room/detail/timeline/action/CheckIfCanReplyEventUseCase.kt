package im.vector.app.features.home.room.detail.timeline.action

import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/**
 * Tells whether an event can be replied to.
 */
class CheckIfCanReplyEventUseCase @Inject constructor() {
    /** A message that reached the server, when the user may send messages. */
    fun execute(event: TimelineEvent, messageContent: MessageContent?, actionPermissions: ActionPermissions): Boolean =
            messageContent != null && !event.isLocalEcho && !event.root.isRedacted() && actionPermissions.canSendMessage
}
