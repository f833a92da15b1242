/*
 * Shows a notice from its attributes, which must be set before bind runs, and hands Epoxy the
 * single event id the row stands for.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import im.voyage.app.R;

/**
 * The row of NoticeItem$Attributes: its text, with a long press opening the event's actions and a tap doing its
 * click listener, if any.
 */
public abstract class NoticeItem extends BaseEventItem<NoticeItem$Holder> {
    public NoticeItem$Attributes attributes;

    public NoticeItem() {
        super(R.layout.item_timeline_event_notice);
    }

    @Override
    public final int getViewStubId() {
        return R.id.itemNoticeTextView;
    }

    @Override
    public void bind(NoticeItem$Holder holder) {
        super.bind(holder);
        TextView textView = holder.getTextView();
        textView.setText(attributes.noticeText);
        // Listeners go on the whole row view, not just the text, so a press anywhere on the row
        // counts.
        holder.view.setOnLongClickListener(attributes.itemLongClickListener);
        holder.view.setOnClickListener(attributes.itemClickListener);
    }

    @Override
    public void unbind(NoticeItem$Holder holder) {
        holder.view.setOnLongClickListener(null);
        // Clears both listeners so a recycled row cannot call into the attributes of the model
        // that was bound before.
        holder.view.setOnClickListener(null);
        super.unbind(holder);
    }

    @Override
    public List getEventIds() {
        return Collections.singletonList(attributes.informationData.eventId);
    }
}
