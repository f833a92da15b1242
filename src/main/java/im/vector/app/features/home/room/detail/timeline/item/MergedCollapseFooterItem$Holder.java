/*
 * Holds the collapse view of the footer row, found by its id through the base holder's bind
 * delegate and read through getCollapseView.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The footer under an expanded group of merged events; tapping it folds the group again.
 */
public final class MergedCollapseFooterItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(MergedCollapseFooterItem$Holder.class, "collapseView", "getCollapseView()Landroid/view/View;", 0))
    };

    public final ReadOnlyProperty collapseView$delegate = bind(R.id.itemMergedCollapseView);

    public final View getCollapseView() {
        // Passes the property at index 0 of $$delegatedProperties, so each getter's index must
        // match its entry in that array.
        return (View) collapseView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
