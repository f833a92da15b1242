/*
 * Adds the request title's TextView to the base message holder; getTitleView reads it through its
 * delegate.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class VerificationRequestItem$Holder extends AbsBaseMessageItem$Holder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(VerificationRequestItem$Holder.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty titleView$delegate = bind(R.id.itemVerificationRequestTitle);

    public VerificationRequestItem$Holder() {
        super(0);
    }

    public final TextView getTitleView() {
        // The delegate gets the reference at index 0, the titleView entry, and the cast assumes
        // the layout's view is a TextView.
        return (TextView) titleView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
