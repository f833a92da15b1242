/*
 * Turns a poll start event into an active or an ended poll summary. It is ended only when the
 * event's poll response summary carries a closed time, and then the winners are the answers whose
 * vote totals equal the winning count.
 */
package im.vector.app.features.roomprofile.polls.list.ui

import im.vector.app.core.device.DefaultGetDeviceInfoUseCase
import im.vector.app.features.home.room.detail.timeline.factory.PollOptionViewStateFactory
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/** Maps a poll start of the timeline to the summary the poll history lists. */
class PollSummaryMapper @Inject constructor(
        private val pollResponseDataFactory: DefaultGetDeviceInfoUseCase,
        private val pollOptionViewStateFactory: PollOptionViewStateFactory,
) {

    /** Null for an event that holds no poll with a question. */
    fun map(pollStartEvent: TimelineEvent): PollSummary? {
        val pollInfo = pollStartEvent.pollCreationInfo() ?: return null
        val title = pollInfo.question?.question ?: pollInfo.question?.unstableQuestion ?: return null
        // An event with no server timestamp gets 0.
        val creationTimestamp = pollStartEvent.root.originServerTs ?: 0L
        val summary = pollStartEvent.annotations?.pollResponseSummary
        if (summary?.closedTime == null) {
            return PollSummary.ActivePoll(pollStartEvent.eventId, creationTimestamp, title)
        }
        val content = summary.aggregatedContent
        val winnerVoteCount = content?.winnerVoteCount ?: 0
        // With no votes there are no winners, so an answer with zero votes is never listed as one.
        val winnerOptions = if (winnerVoteCount == 0) {
            emptyList()
        } else {
            // Ties all win: totals A 3, B 3 and C 1 with winnerVoteCount 3 list A and B. An answer
            // with no vote entry has a null total and is dropped.
            pollInfo.answers.orEmpty()
                    .filter { content?.votesSummary?.get(it.id.orEmpty())?.total == winnerVoteCount }
                    .map { it.answer ?: it.unstableAnswer.orEmpty() }
        }
        return PollSummary.EndedPoll(pollStartEvent.eventId, creationTimestamp, title, content?.totalVotes ?: 0, winnerOptions)
    }
}
