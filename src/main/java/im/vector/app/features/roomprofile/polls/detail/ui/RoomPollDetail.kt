package im.vector.app.features.roomprofile.polls.detail.ui

/** A poll with its answers and votes; [myVote] is the answer id the user chose, if any. */
data class RoomPollDetail(
        val creationTimestamp: Long,
        val isEnded: Boolean,
        val question: String,
        val options: List<RoomPollOption>,
        val totalVotes: Int,
        val myVote: String?,
)

/** One answer of a poll; a winner has the most votes of an ended poll that somebody voted in. */
data class RoomPollOption(
        val id: String,
        val answer: String,
        val voteCount: Int,
        val percentage: Double,
        val isWinner: Boolean,
)
