/*
 * Holds the day separator's text view, resolved by a delegate bound to its id and read through the
 * single property reference in the array.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class DaySeparatorItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(DaySeparatorItem$Holder.class, "dayTextView", "getDayTextView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty dayTextView$delegate = bind(R.id.itemDayTextView);
}
