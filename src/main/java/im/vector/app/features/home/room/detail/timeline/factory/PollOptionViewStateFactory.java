/*
 * Turns a poll's answers and its vote results into one ended-poll option view state per answer, in
 * answer order. Each answer is matched to its vote summary by id. A missing id becomes an empty
 * string, and a missing summary gives zero votes and 0.0 percent. With no creation info or no
 * answers, the result is the shared empty list.
 */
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

    public static List createPollEndedOptions(PollCreationInfo pollCreationInfo, PollResponseData pollResponseData) {
        Integer winnerVoteCount;
        PollVoteSummaryData pollVoteSummaryData;
        Map votes;
        if (pollResponseData != null) {
            // With no response data the winner count stays null, and every option gets a null
            // summary.
            winnerVoteCount = pollResponseData.winnerVoteCount;
        } else {
            winnerVoteCount = null;
        }
        List<PollAnswer> list = pollCreationInfo != null ? pollCreationInfo.answers : null;
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        // Presizes the list to the answer count; 10 is used only when the answers are not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PollAnswer pollAnswer : list) {
            // Votes are keyed by answer id, so an answer with a null id is looked up under the
            // empty-string key.
            if (pollResponseData == null || (votes = pollResponseData.votes) == null) {
                pollVoteSummaryData = null;
            } else {
                String answerId = pollAnswer.id;
                if (answerId == null) {
                    answerId = "";
                }
                pollVoteSummaryData = (PollVoteSummaryData) votes.get(answerId);
            }
            String optionId = pollAnswer.id;
            if (optionId == null) {
                optionId = "";
            }
            String bestAnswer = pollAnswer.getBestAnswer();
            // An option wins when its total equals the winner count, unless nobody voted.
            arrayList.add(new PollOptionViewState$PollEnded(optionId, bestAnswer == null ? "" : bestAnswer, pollVoteSummaryData != null ? pollVoteSummaryData.total : 0, pollVoteSummaryData != null ? pollVoteSummaryData.percentage : 0.0, (winnerVoteCount == null || winnerVoteCount.intValue() != 0) && Intrinsics.areEqual(pollVoteSummaryData != null ? Integer.valueOf(pollVoteSummaryData.total) : null, winnerVoteCount)));
        }
        return arrayList;
    }
}
