/*
 * Holds the summary text view of the room creation row. Its id is both the stub id handed to the
 * base holder and the view bound for getSummaryView.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MergedRoomCreationItem$Holder extends BaseEventItem$BaseHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(MergedRoomCreationItem$Holder.class, "summaryView", "getSummaryView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty summaryView$delegate = bind(R.id.itemMergedRoomCreationSummary);

    public MergedRoomCreationItem$Holder() {
        // This is the id MergedRoomCreationItem.getViewStubId returns, so the item and its holder
        // agree on the stub.
        super(R.id.itemMergedRoomCreationSummary);
    }

    public final TextView getSummaryView() {
        return (TextView) summaryView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
