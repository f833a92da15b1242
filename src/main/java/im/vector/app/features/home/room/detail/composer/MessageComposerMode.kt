package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * How the composer view shows itself: plain, or above the event it edits, quotes or replies to.
 */
sealed interface MessageComposerMode {
    val content: CharSequence?

    data class Normal(override val content: CharSequence?) : MessageComposerMode

    sealed class Special(open val event: TimelineEvent, override val content: CharSequence?) : MessageComposerMode
    data class Edit(override val event: TimelineEvent, override val content: CharSequence?) : Special(event, content)
    data class Quote(override val event: TimelineEvent, override val content: CharSequence?) : Special(event, content)
    data class Reply(override val event: TimelineEvent, override val content: CharSequence?) : Special(event, content)
}
