/*
 * Builds a poll detail from a timeline event. The question and answers come from the event's poll
 * creation info, and the vote counts come from its aggregated response summary. A poll counts as
 * ended when that summary has a closed time. Without any aggregation, every count is zero and no
 * vote is set.
 */
package im.vector.app.features.roomprofile.polls.detail.ui

import im.vector.app.core.device.DefaultGetDeviceInfoUseCase
import im.vector.app.features.home.InitSyncStepFormatter
import im.vector.app.features.roomprofile.polls.list.ui.pollCreationInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/** Maps a poll start of the timeline, with its aggregated votes, to the poll detail. */
class RoomPollDetailMapper @Inject constructor(
        private val pollResponseDataFactory: DefaultGetDeviceInfoUseCase,
        private val pollItemViewStateFactory: InitSyncStepFormatter,
        private val eventDetailsFactory: DefaultGetDeviceInfoUseCase,
) {

    /** Null for an event that holds no poll with a question. */
    fun map(pollEvent: TimelineEvent): RoomPollDetail? {
        val pollInfo = pollEvent.pollCreationInfo() ?: return null
        // The stable question is used first, then the unstable one. If neither is present, no
        // detail is built.
        val question = pollInfo.question?.question ?: pollInfo.question?.unstableQuestion ?: return null
        val summary = pollEvent.annotations?.pollResponseSummary
        val content = summary?.aggregatedContent
        val isEnded = summary?.closedTime != null
        // With no aggregated content the winner count is 0, which rules out every winner.
        val winnerVoteCount = content?.winnerVoteCount ?: 0
        val options = pollInfo.answers.orEmpty().map { answer ->
            val id = answer.id.orEmpty()
            val votes = content?.votesSummary?.get(id)
            // Answers with no id get an empty id and are looked up under it. For example, an ended
            // poll with winner count 3 and options of 3, 1 and 3 votes marks both 3-vote options
            // as winners. An ended poll with no votes has no winner.
            RoomPollOption(
                    id = id,
                    answer = answer.answer ?: answer.unstableAnswer.orEmpty(),
                    voteCount = votes?.total ?: 0,
                    percentage = votes?.percentage ?: 0.0,
                    isWinner = isEnded && winnerVoteCount > 0 && votes?.total == winnerVoteCount,
            )
        }
        // A missing server timestamp becomes 0.
        return RoomPollDetail(
                creationTimestamp = pollEvent.root.originServerTs ?: 0L,
                isEnded = isEnded,
                question = question,
                options = options,
                totalVotes = content?.totalVotes ?: 0,
                myVote = content?.myVote,
        )
    }
}
