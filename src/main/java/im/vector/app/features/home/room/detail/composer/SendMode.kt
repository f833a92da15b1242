package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * What the composer sends next: a new message, an edit, a quote or a reply of an event, or a
 * voice message. Each mode keeps the composer's [text] for it.
 */
sealed interface SendMode {
    val text: CharSequence

    data class Regular(override val text: CharSequence, val fromSharing: Boolean) : SendMode
    data class Quote(val timelineEvent: TimelineEvent, override val text: CharSequence) : SendMode
    data class Edit(val timelineEvent: TimelineEvent, override val text: CharSequence) : SendMode
    data class Reply(val timelineEvent: TimelineEvent, override val text: CharSequence) : SendMode
    data class Voice(override val text: CharSequence) : SendMode
}
