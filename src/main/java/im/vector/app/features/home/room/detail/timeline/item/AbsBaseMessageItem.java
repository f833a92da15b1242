package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import im.vector.app.core.utils.Zxcvbn;
import im.vector.app.features.home.room.detail.timeline.view.ScMessageBubbleWrapView;
import im.vector.app.features.reactions.widget.ReactionButton;

import org.gallarel.android.sdk.api.session.room.send.SendState;

/**
 * Base of the rows with reactions under the content: the reactions, the clicks on the row and its
 * send state.
 */
public abstract class AbsBaseMessageItem<H extends AbsBaseMessageItem$Holder> extends BaseEventItem<H> {

    public AbsBaseMessageItem(int layoutId) {
        super(layoutId);
    }

    public abstract AbsBaseMessageItem$Attributes getBaseAttributes();

    @Override
    public void bind(H holder) {
        super.bind(holder);
        AbsBaseMessageItem$Attributes attributes = getBaseAttributes();
        MessageInformationData informationData = attributes.getInformationData();
        ViewGroup reactionsContainer = holder.getReactionsContainer();
        reactionsContainer.removeAllViews();
        List<ReactionInfoData> reactions = informationData.reactionsSummary.reactions;
        if (reactions == null || reactions.isEmpty()) {
            reactionsContainer.setVisibility(View.GONE);
        } else {
            reactionsContainer.setVisibility(View.VISIBLE);
            for (ReactionInfoData reaction : reactions) {
                ReactionButton pill = new ReactionButton(reactionsContainer.getContext());
                pill.render(reaction.key, reaction.count);
                pill.setSelected(reaction.addedByMe);
                pill.setReactedListener(new Zxcvbn(this, 24));
                reactionsContainer.addView(pill);
            }
        }
        holder.view.setOnClickListener(attributes.getItemClickListener());
        holder.view.setOnLongClickListener(attributes.getItemLongClickListener());
    }

    @Override
    public void unbind(H holder) {
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
        super.unbind(holder);
    }

    /**
     * Whether the time and state footer may be drawn over the end of the content of a bubble.
     */
    public boolean allowFooterOverlay(AbsBaseMessageItem$Holder holder, ScMessageBubbleWrapView view) {
        return false;
    }

    /**
     * Leaves room for the footer at the end of the content; rows whose content cannot flow around
     * it reserve nothing.
     */
    public void reserveFooterSpace(AbsBaseMessageItem$Holder holder, int width, int height) {
    }

    /**
     * A row still on its way to the server is drawn faded, a failed one shows its failure text.
     */
    public final void renderSendState(View root, TextView textView, View failureIndicator) {
        SendState sendState = getBaseAttributes().getInformationData().sendState;
        root.setAlpha(sendState.isInProgress() ? 0.5f : 1f);
        if (textView != null) {
            textView.setAlpha(sendState.hasFailed() ? 0.5f : 1f);
        }
        if (failureIndicator != null) {
            failureIndicator.setVisibility(sendState.hasFailed() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public List getEventIds() {
        return Collections.singletonList(getBaseAttributes().getInformationData().eventId);
    }
}
