package im.vector.app.features.home.room.detail.timeline.item

/**
 * The votes of a poll: each answer's summary by answer id, and the vote count of the winning
 * answers.
 */
data class PollResponseData(
        @JvmField val votes: Map<String, PollVoteSummaryData>?,
        @JvmField val winnerVoteCount: Int?,
)

/** The votes of one answer: their count and their share of all votes, in percent. */
data class PollVoteSummaryData(
        @JvmField val total: Int,
        @JvmField val percentage: Double,
)
