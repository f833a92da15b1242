package im.vector.app.features.home.room.detail.timeline.style

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import im.voyage.app.R

/**
 * How one message row of the timeline is laid out: its item layout and which of the avatar, the
 * sender name and the time it shows.
 */
sealed interface TimelineMessageLayout {
    val layoutRes: Int
    val showAvatar: Boolean
    val showDisplayName: Boolean
    val showTimestamp: Boolean

    /** The classic row: avatar and name on the start side, the content beneath the name. */
    data class Default(
            override val showAvatar: Boolean,
            override val showDisplayName: Boolean,
            override val showTimestamp: Boolean,
            override val layoutRes: Int = R.layout.item_timeline_event_base,
    ) : TimelineMessageLayout

    /** A bubble, on the end side for the own messages, with rounded corners. */
    data class Bubble(
            override val showAvatar: Boolean,
            override val showDisplayName: Boolean,
            override val showTimestamp: Boolean = true,
            val isIncoming: Boolean,
            val isFirstFromThisSender: Boolean,
            val isLastFromThisSender: Boolean,
            val cornersRadius: CornersRadius,
            override val layoutRes: Int = if (isIncoming) {
                R.layout.item_timeline_event_bubble_incoming_base
            } else {
                R.layout.item_timeline_event_bubble_outgoing_base
            },
    ) : TimelineMessageLayout {

        data class CornersRadius(
                val topStartRadius: Float,
                val topEndRadius: Float,
                val bottomStartRadius: Float,
                val bottomEndRadius: Float,
        )
    }
}

/**
 * The Glide transformation of these corners; Glide counts the corners clockwise from the top
 * left, which is the top start in a left-to-right layout.
 */
fun TimelineMessageLayout.Bubble.CornersRadius.granularRoundedCorners(): GranularRoundedCorners =
        GranularRoundedCorners(topStartRadius, topEndRadius, bottomEndRadius, bottomStartRadius)
