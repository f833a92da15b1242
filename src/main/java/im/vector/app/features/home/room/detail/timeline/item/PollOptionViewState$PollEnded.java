package im.vector.app.features.home.room.detail.timeline.item;

/**
 * An option of an ended poll: its answer, its votes and whether it won.
 */
public final class PollOptionViewState$PollEnded {
    public final String optionId;
    public final String optionAnswer;
    public final int voteCount;
    public final double votePercentage;
    public final boolean isWinner;

    public PollOptionViewState$PollEnded(String optionId, String optionAnswer, int voteCount, double votePercentage, boolean isWinner) {
        this.optionId = optionId;
        this.optionAnswer = optionAnswer;
        this.voteCount = voteCount;
        this.votePercentage = votePercentage;
        this.isWinner = isWinner;
    }
}
