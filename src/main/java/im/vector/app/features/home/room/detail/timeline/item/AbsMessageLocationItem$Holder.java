/*
 * Adds the views a location row fills to the message-row holder: the static map image, the pin
 * shown with it and the description text. Each view is resolved by a delegate bound to its id and
 * read through the property reference at the same index: 0 for the map, 1 for the pin and 2 for
 * the description.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.ImageView;
import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class AbsMessageLocationItem$Holder extends AbsMessageItem$Holder {
    /**
     * The getters depend on this order; reordering it makes a getter resolve with another
     * property's reference.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(AbsMessageLocationItem$Holder.class, "staticMapImageView", "getStaticMapImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(AbsMessageLocationItem$Holder.class, "staticMapPinImageView", "getStaticMapPinImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(AbsMessageLocationItem$Holder.class, "staticMapDescriptionView", "getStaticMapDescriptionView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty staticMapImageView$delegate = bind(R.id.staticMapImageView);
    public final ReadOnlyProperty staticMapPinImageView$delegate = bind(R.id.staticMapPinImageView);
    public final ReadOnlyProperty staticMapDescriptionView$delegate = bind(R.id.staticMapDescriptionView);

    /**
     * The stub id goes up the holder chain to the base holder, which inflates it in bindView.
     */
    public AbsMessageLocationItem$Holder(int stubId) {
        super(stubId);
    }

    public final ImageView getStaticMapImageView() {
        // A view under this id that is not an ImageView fails this cast with a ClassCastException.
        return (ImageView) staticMapImageView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ImageView getStaticMapPinImageView() {
        return (ImageView) staticMapPinImageView$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final TextView getStaticMapDescriptionView() {
        return (TextView) staticMapDescriptionView$delegate.getValue(this, $$delegatedProperties[2]);
    }
}
