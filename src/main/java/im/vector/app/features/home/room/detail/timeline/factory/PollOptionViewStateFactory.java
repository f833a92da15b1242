package im.vector.app.features.home.room.detail.timeline.factory;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.home.room.detail.timeline.item.PollOptionViewState$PollEnded;
import im.vector.app.features.home.room.detail.timeline.item.PollResponseData;
import im.vector.app.features.home.room.detail.timeline.item.PollVoteSummaryData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.gallarel.android.sdk.api.session.room.model.message.PollAnswer;
import org.gallarel.android.sdk.api.session.room.model.message.PollCreationInfo;

public final class PollOptionViewStateFactory {
    public static final PollOptionViewStateFactory INSTANCE = new PollOptionViewStateFactory();
    public static final PollOptionViewStateFactory INSTANCE$1 = new PollOptionViewStateFactory();

    /**
     * Builds one ended-poll option per answer. It returns an empty list when there is no creation
     * info or no answers.
     */
    public static List createPollEndedOptions(PollCreationInfo pollCreationInfo, PollResponseData pollResponseData) {
        Integer num;
        PollVoteSummaryData pollVoteSummaryData;
        Map votes;
        if (pollResponseData != null) {
            num = pollResponseData.winnerVoteCount;
        } else {
            num = null;
        }
        List<PollAnswer> list = pollCreationInfo != null ? pollCreationInfo.answers : null;
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PollAnswer pollAnswer : list) {
            // With no response data or no votes map, an option shows a total of 0 and a percentage
            // of 0.0.
            if (pollResponseData == null || (votes = pollResponseData.votes) == null) {
                pollVoteSummaryData = null;
            } else {
                // An answer with a null id uses the empty id for both the vote lookup and the view
                // state.
                String str = pollAnswer.id;
                if (str == null) {
                    str = "";
                }
                pollVoteSummaryData = (PollVoteSummaryData) votes.get(str);
            }
            String str2 = pollAnswer.id;
            if (str2 == null) {
                str2 = "";
            }
            // Example: with a winner count of 3, every option whose total is 3 is marked as a
            // winner, so a tie gives several winners. With a winner count of 0, no option is
            // marked.
            String bestAnswer = pollAnswer.getBestAnswer();
            // An option wins when its total equals the winner count, unless nobody voted.
            arrayList.add(new PollOptionViewState$PollEnded(str2, bestAnswer == null ? "" : bestAnswer, pollVoteSummaryData != null ? pollVoteSummaryData.total : 0, pollVoteSummaryData != null ? pollVoteSummaryData.percentage : 0.0, (num == null || num.intValue() != 0) && Intrinsics.areEqual(pollVoteSummaryData != null ? Integer.valueOf(pollVoteSummaryData.total) : null, num)));
        }
        return arrayList;
    }
}
