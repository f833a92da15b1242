package im.vector.app.features.roomprofile.polls.list.ui

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.message.PollCreationInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** One poll of the room's poll history. */
sealed interface PollSummary {
    val id: String
    val creationTimestamp: Long
    val title: String

    data class ActivePoll(
            override val id: String,
            override val creationTimestamp: Long,
            override val title: String,
    ) : PollSummary

    /** A closed poll: its votes and the answers that got the most of them (none when nobody voted). */
    data class EndedPoll(
            override val id: String,
            override val creationTimestamp: Long,
            override val title: String,
            val totalVotes: Int,
            val winnerOptions: List<String>,
    ) : PollSummary
}

/** The poll of a poll start event, under its stable or its unstable key; null when it has none. */
fun TimelineEvent.pollCreationInfo(): PollCreationInfo? {
    val content = root.getClearContent() ?: return null
    val poll = content[EventType.POLL_START.stable] ?: content[EventType.POLL_START.unstable] ?: return null
    return try {
        MoshiProvider.providesMoshi().adapter(PollCreationInfo::class.java).fromJsonValue(poll)
    } catch (failure: Exception) {
        null
    }
}
