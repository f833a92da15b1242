package im.vector.app.features.home.room.detail

import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.features.imagepack.ResolvedImage
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * What the room screen asks of its timeline's view model.
 */
sealed class RoomDetailAction : VectorViewModelAction {

    /** The list reached its end in [direction]: the next page of events is asked for. */
    data class LoadMoreTimelineEvents(val direction: Timeline.Direction) : RoomDetailAction()

    /** The row of [event] was shown to the user. */
    data class TimelineEventTurnsVisible(val event: TimelineEvent) : RoomDetailAction()

    /** Votes for [optionId] in the poll [eventId]. */
    data class VoteToPoll(val eventId: String, val optionId: String) : RoomDetailAction()

    /** Stops the user's live location share in the room. */
    object StopLiveLocationSharing : RoomDetailAction()

    /** Joins the room that replaced this one, and opens it. */
    object JoinAndOpenReplacementRoom : RoomDetailAction()

    /** Redacts [targetEventId], with the reason the user gave, if any. */
    data class RedactAction(val targetEventId: String, val reason: String?) : RoomDetailAction()

    /**
     * Sends the attachments, compressed or not, as a reply to [replyTo] or replacing the media of
     * [editEventId]; [caption] goes with the last one, or each gets its own from [slashCaptions]
     * (null where it has none). [previewSpoilers] marks the ones sent as spoilers.
     */
    data class SendMedia(
            val attachments: List<ContentAttachmentData>,
            val compressBeforeSending: Boolean,
            val replyTo: TimelineEvent?,
            val caption: CharSequence?,
            val formattedCaption: CharSequence?,
            val autoMarkdown: Boolean,
            val editEventId: String?,
            val slashCaptions: List<CharSequence?>?,
            val previewSpoilers: List<Boolean>,
    ) : RoomDetailAction()

    /** Sends [sticker] into the room as a sticker. */
    data class SendSticker(val sticker: ResolvedImage) : RoomDetailAction()
}
