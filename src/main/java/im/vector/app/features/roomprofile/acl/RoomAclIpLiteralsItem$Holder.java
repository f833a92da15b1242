/*
 * Holds the switch of the row that allows or forbids servers named by an IP address. getToggle
 * reads it through its delegate, passing the property reference at the same index in
 * $$delegatedProperties.
 */
package im.vector.app.features.roomprofile.acl;

import android.widget.CompoundButton;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The row that allows or forbids servers named by an IP address.
 */
public final class RoomAclIpLiteralsItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(RoomAclIpLiteralsItem$Holder.class, "toggle", "getToggle()Landroid/widget/CompoundButton;", 0))
    };

    public final ReadOnlyProperty toggle$delegate = bind(R.id.roomAclIpLiteralsToggle);

    public final CompoundButton getToggle() {
        return (CompoundButton) toggle$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
