package im.vector.app.features.home.room.detail.timeline.action

import androidx.annotation.StringRes

/**
 * The actions of an event's menu (the message actions sheet), shared with the room screen that
 * carries them out.
 */
sealed class EventSharedAction(@StringRes val titleRes: Int) {

    data class Reply(val eventId: String) : EventSharedAction(0)

    data class Quote(val eventId: String) : EventSharedAction(0)

    data class Edit(val eventId: String) : EventSharedAction(0)

    data class Copy(val eventId: String, val content: String) : EventSharedAction(0)

    data class AddReaction(val eventId: String) : EventSharedAction(0)

    data class QuickReact(val eventId: String, val clickedOn: String, val add: Boolean) : EventSharedAction(0)

    data class ViewReactions(val eventId: String) : EventSharedAction(0)

    data class ViewEditHistory(val eventId: String) : EventSharedAction(0)

    /**
     * Redacts the event; when [askForReason] the user is asked for a reason first, in a dialog
     * with [dialogTitleRes] and [dialogDescriptionRes].
     */
    data class Redact(
            val eventId: String,
            val askForReason: Boolean,
            @StringRes val dialogTitleRes: Int,
            @StringRes val dialogDescriptionRes: Int,
    ) : EventSharedAction(dialogTitleRes)
}
