/*
 * Holds an ACL section header's title, add button and expand toggle, each through a delegate
 * created by bind for its view id. Each delegate's getValue receives this holder and the property
 * reference at the matching index of $$delegatedProperties, so the array's order has to follow the
 * fields.
 */
package im.vector.app.features.roomprofile.acl;

import android.widget.ImageButton;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The header of the allowed or the denied servers: title, add button and expand toggle.
 */
public final class RoomAclSectionItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(RoomAclSectionItem$Holder.class, "title", "getTitle()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RoomAclSectionItem$Holder.class, "add", "getAdd()Landroid/widget/ImageButton;", 0)),
            Reflection.property1(new PropertyReference1Impl(RoomAclSectionItem$Holder.class, "expand", "getExpand()Landroid/widget/ImageButton;", 0))
    };

    public final ReadOnlyProperty title$delegate = bind(R.id.roomAclSectionTitle);
    public final ReadOnlyProperty add$delegate = bind(R.id.roomAclSectionAdd);
    public final ReadOnlyProperty expand$delegate = bind(R.id.roomAclSectionExpand);

    /**
     * Index 2 is the expand entry of $$delegatedProperties.
     */
    public final ImageButton getExpand() {
        return (ImageButton) expand$delegate.getValue(this, $$delegatedProperties[2]);
    }
}
