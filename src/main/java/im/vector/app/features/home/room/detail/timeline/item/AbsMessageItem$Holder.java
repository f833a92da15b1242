/*
 * Adds the sender name and time views that message rows fill to the reaction-row holder. Each view
 * comes from a delegate bound to its view id and is read through the property reference at the
 * matching index.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class AbsMessageItem$Holder extends AbsBaseMessageItem$Holder {
    /**
     * The order fixes the indexes the getters pass: 0 is the member name view, 1 the time view.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(AbsMessageItem$Holder.class, "memberNameView", "getMemberNameView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(AbsMessageItem$Holder.class, "timeView", "getTimeView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty memberNameView$delegate = bind(R.id.messageMemberNameView);
    public final ReadOnlyProperty timeView$delegate = bind(R.id.messageTimeView);

    /**
     * The stub id goes up the holder chain to the base holder, which inflates it in bindView.
     */
    public AbsMessageItem$Holder(int stubId) {
        super(stubId);
    }

    public final TextView getMemberNameView() {
        return (TextView) memberNameView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final TextView getTimeView() {
        return (TextView) timeView$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
