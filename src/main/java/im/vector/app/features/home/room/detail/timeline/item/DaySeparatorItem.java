/*
 * Binds the day separator by setting the formatted day into the holder's text view. The text
 * defaults to empty, so a row bound before it is set shows no day.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

/**
 * The row between two days of the timeline, showing the later day.
 */
public abstract class DaySeparatorItem extends VectorEpoxyModel {
    public CharSequence formattedDay = "";

    public DaySeparatorItem() {
        super(R.layout.item_timeline_event_day_separator);
    }

    public final CharSequence getFormattedDay() {
        return formattedDay;
    }

    @Override
    public void bind(VectorEpoxyHolder holder) {
        // The holder comes typed as the base holder and is cast to the separator's holder to reach
        // its text view; any other holder type throws a ClassCastException.
        super.bind(holder);
        ((TextView) ((DaySeparatorItem$Holder) holder).dayTextView$delegate
                .getValue(holder, DaySeparatorItem$Holder.$$delegatedProperties[0])).setText(formattedDay);
    }
}
