package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;

/**
 * What every row with reactions is given besides its content.
 */
public interface AbsBaseMessageItem$Attributes {
    MessageInformationData getInformationData();

    View.OnLongClickListener getItemLongClickListener();

    View.OnClickListener getItemClickListener();

    ReactionPillCallback getReactionPillCallback();
}
