/*
 * Binds the default row: it sets the text from the attributes and puts their long-click listener
 * on the whole row, which unbind removes again. The stub id is the text view's id, so the base
 * class pads that view by the left guideline and builds the view type from it. The row reports a
 * single event, the one in its information data.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import im.voyage.app.R;

/**
 * The row of DefaultItem$Attributes: its text, with a long press opening the event's actions.
 */
public abstract class DefaultItem extends BaseEventItem<DefaultItem$Holder> {
    /**
     * Read without a null check by bind and getEventIds, so it must be set before either runs.
     */
    public DefaultItem$Attributes attributes;

    public DefaultItem() {
        super(R.layout.item_timeline_event_default);
    }

    @Override
    public final int getViewStubId() {
        return R.id.itemDefaultTextView;
    }

    @Override
    public void bind(DefaultItem$Holder holder) {
        super.bind(holder);
        TextView textView = holder.getTextView();
        textView.setText(attributes.text);
        holder.view.setOnLongClickListener(attributes.itemLongClickListener);
    }

    @Override
    public void unbind(DefaultItem$Holder holder) {
        holder.view.setOnLongClickListener(null);
        super.unbind(holder);
    }

    @Override
    public List getEventIds() {
        return Collections.singletonList(attributes.informationData.eventId);
    }
}
