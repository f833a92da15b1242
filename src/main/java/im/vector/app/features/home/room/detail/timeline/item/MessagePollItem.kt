package im.vector.app.features.home.room.detail.timeline.item

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import im.voyage.app.R

/**
 * The row of a poll (m.poll.start): its question and answers, each with the votes counted so far
 * (the user's own and, once the poll is closed, the winners in bold); while the poll is open a tap
 * on an answer votes for it through [onVote].
 */
class MessagePollItem : AbsMessageItem<MessagePollItem.Holder>() {
    @JvmField var question = ""
    @JvmField var options: List<`PollOptionViewState$PollEnded`> = emptyList()
    @JvmField var myVote: String? = null
    @JvmField var closed = false
    @JvmField var onVote: ((String) -> Unit)? = null

    override fun getViewStubId() = R.id.messageContentPollStub

    override fun createNewHolder() = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.question.text = question
        holder.options.removeAllViews()
        options.forEach { option ->
            holder.options.addView(TextView(holder.view.context).apply {
                text = resources.getQuantityString(R.plurals.poll_option_votes, option.voteCount, option.optionAnswer, option.voteCount)
                isSelected = option.optionId == myVote
                setTypeface(null, if (isSelected || closed && option.isWinner) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener(onVote?.takeIf { !closed }?.let { vote -> View.OnClickListener { vote(option.optionId) } })
            })
        }
    }

    private fun results() = options.map { Triple(it.optionId, it.voteCount, it.isWinner) }

    override fun equals(other: Any?) = other is MessagePollItem && super.equals(other) && attributes == other.attributes && question == other.question &&
            results() == other.results() && myVote == other.myVote && closed == other.closed

    override fun hashCode() = 31 * (31 * super.hashCode() + results().hashCode()) + (myVote?.hashCode() ?: 0)

    class Holder : `AbsMessageItem$Holder`(R.id.messageContentPollStub) {
        val question: TextView by bind(R.id.pollQuestionTextView)
        val options: LinearLayout by bind(R.id.pollOptionsContainer)
    }
}
