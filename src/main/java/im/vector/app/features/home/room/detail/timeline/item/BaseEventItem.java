package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;

import im.vector.app.core.epoxy.VectorEpoxyModel;

/**
 * Base of the timeline's event rows: highlight of the event the timeline was opened on, and the
 * ids of the events the row shows.
 */
public abstract class BaseEventItem<H extends BaseEventItem$BaseHolder> extends VectorEpoxyModel<H> implements ItemWithEvents {
    public boolean highlighted;
    /** Changes each time the highlight is asked again, so a row that is highlighted already rebinds. */
    public long highlightNonce;
    /** Changes when the members' profile colours change, so the rows rebind with the new ones. */
    public long profileColorGeneration;
    /** The start offset of the content, in pixels. */
    public int leftGuideline;

    public BaseEventItem(int layoutId) {
        super(layoutId);
    }

    public abstract int getViewStubId();

    /** Rows of one layout differ by the content their stub inflates, so each pair is a view type of its own. */
    @Override
    protected int getViewType() {
        return java.util.Objects.hash(getLayout(), getViewStubId());
    }

    @Override
    public void bind(H holder) {
        super.bind(holder);
        holder.view.setActivated(highlighted);
        View content = holder.view.findViewById(getViewStubId());
        if (content != null && leftGuideline > 0) {
            content.setPaddingRelative(leftGuideline, content.getPaddingTop(), content.getPaddingEnd(), content.getPaddingBottom());
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean canAppendReadMarker() {
        return true;
    }
}
