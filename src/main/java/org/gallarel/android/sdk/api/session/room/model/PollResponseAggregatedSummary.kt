package org.gallarel.android.sdk.api.session.room.model

/** The answers of a poll: each voter's last vote, whether it is closed, and how many votes each option has. */
data class PollResponseAggregatedSummary(
        val aggregatedContent: PollSummaryContent? = null,
        /** When the poll was closed, null while it is open. */
        val closedTime: Long? = null,
        val nbOptions: Int = 0,
        val sourceEvents: List<String> = emptyList(),
        val localEchos: List<String> = emptyList()
)

/** Each voter's last vote and the count per option. */
data class PollSummaryContent(
        val myVote: String? = null,
        val votes: List<VoteInfo>? = null,
        val votesSummary: Map<String, VoteSummary>? = null,
        val totalVotes: Int = 0,
        val winnerVoteCount: Int = 0
)

data class VoteInfo(val userId: String, val option: String, val voteTimestamp: Long)

data class VoteSummary(val total: Int = 0, val percentage: Double = 0.0)
