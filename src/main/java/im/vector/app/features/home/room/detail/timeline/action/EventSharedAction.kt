package im.vector.app.features.home.room.detail.timeline.action

import androidx.annotation.StringRes
import im.voyage.app.R

/**
 * The actions of an event's menu (the message actions sheet), shared with the room screen that
 * carries them out.
 */
sealed class EventSharedAction(@StringRes val titleRes: Int) {

    data class Reply(val eventId: String) : EventSharedAction(R.string.reply)

    data class Quote(val eventId: String) : EventSharedAction(R.string.quote)

    /** Opens the thread of [rootThreadEventId], whose composer answers in it. */
    data class ReplyInThread(val rootThreadEventId: String) : EventSharedAction(R.string.reply_in_thread)

    data class Edit(val eventId: String) : EventSharedAction(R.string.action_edit)

    data class Copy(val eventId: String, val content: String) : EventSharedAction(R.string.action_copy)

    data class AddReaction(val eventId: String) : EventSharedAction(R.string.message_add_reaction)

    data class QuickReact(val eventId: String, val clickedOn: String, val add: Boolean) : EventSharedAction(0)

    data class ViewReactions(val eventId: String) : EventSharedAction(R.string.message_view_reactions)

    data class ViewEditHistory(val eventId: String) : EventSharedAction(R.string.message_view_edit_history)

    /** Shows the content kept of the redacted event in its row. */
    data class RevealRedacted(val eventId: String) : EventSharedAction(R.string.message_reveal_redacted)

    /** Shows the redacted event as redacted again. */
    data class HideRedacted(val eventId: String) : EventSharedAction(R.string.message_hide_redacted)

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
