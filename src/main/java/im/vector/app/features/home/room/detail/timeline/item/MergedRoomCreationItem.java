package im.vector.app.features.home.room.detail.timeline.item;

import java.util.List;

import im.voyage.app.R;

/**
 * The row that stands for the events that created and set up the room; a tap shows them one by
 * one (or folds them again).
 */
public abstract class MergedRoomCreationItem extends BaseEventItem<MergedRoomCreationItem$Holder> {
    public MergedRoomCreationItem$Attributes attributes;

    public MergedRoomCreationItem() {
        super(R.layout.item_timeline_event_merged_room_creation);
    }

    public final MergedRoomCreationItem$Attributes getAttributes() {
        return attributes;
    }

    @Override
    public final int getViewStubId() {
        return R.id.itemMergedRoomCreationSummary;
    }

    @Override
    public void bind(MergedRoomCreationItem$Holder holder) {
        super.bind(holder);
        holder.getSummaryView().setText(holder.view.getContext().getString(R.string.room_created_summary_item, attributes.creatorName));
        holder.getSummaryView().setOnClickListener(view -> attributes.onToggle.invoke());
    }

    @Override
    public void unbind(MergedRoomCreationItem$Holder holder) {
        holder.getSummaryView().setOnClickListener(null);
        super.unbind(holder);
    }

    @Override
    public List getEventIds() {
        return attributes.eventIds;
    }
}
