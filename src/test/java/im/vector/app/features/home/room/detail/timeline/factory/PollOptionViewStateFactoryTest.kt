/*
 * Checks the options createPollEndedOptions builds for an ended poll from its answers and a vote
 * summary: labels, vote counts and which options win.
 */
package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.features.home.room.detail.timeline.item.`PollOptionViewState$PollEnded`
import im.vector.app.features.home.room.detail.timeline.item.PollResponseData
import im.vector.app.features.home.room.detail.timeline.item.PollVoteSummaryData
import org.gallarel.android.sdk.api.session.room.model.message.PollAnswer
import org.gallarel.android.sdk.api.session.room.model.message.PollCreationInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class PollOptionViewStateFactoryTest {
    /**
     * Three answers, the second given only as unstableAnswer; its label "No" below shows that
     * field is used when answer is absent.
     */
    private val poll = PollCreationInfo(answers = listOf(PollAnswer("a", answer = "Yes"), PollAnswer("b", unstableAnswer = "No"), PollAnswer("c", answer = "Maybe")))

    @Suppress("UNCHECKED_CAST")
    private fun ended(response: PollResponseData?) =
            PollOptionViewStateFactory.createPollEndedOptions(poll, response) as List<`PollOptionViewState$PollEnded`>

    @Test
    fun everyOptionWithTheWinningCountWins() {
        // a and b both have 2 votes and c has 1, so both tied options are winners and c is not.
        val options = ended(PollResponseData(mapOf("a" to PollVoteSummaryData(2, 40.0), "b" to PollVoteSummaryData(2, 40.0), "c" to PollVoteSummaryData(1, 20.0)), 2))
        assertEquals(listOf("Yes", "No", "Maybe"), options.map { it.optionAnswer })
        assertEquals(listOf(true, true, false), options.map { it.isWinner })
        assertEquals(listOf(2, 2, 1), options.map { it.voteCount })
    }

    @Test
    fun nobodyWinsWithoutVotes() {
        // An empty summary gives no winner.
        assertEquals(listOf(false, false, false), ended(PollResponseData(emptyMap(), 0)).map { it.isWinner })
        // A null response still yields all three options, each with 0 votes.
        assertEquals(listOf(0, 0, 0), ended(null).map { it.voteCount })
    }
}
