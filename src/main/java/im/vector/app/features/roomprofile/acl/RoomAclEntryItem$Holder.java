package im.vector.app.features.roomprofile.acl;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One server pattern row: the pattern field, the allow/deny button and the delete button. The
 * field's current watcher is kept here so that a rebind or unbind can take it off.
 */
public final class RoomAclEntryItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(RoomAclEntryItem$Holder.class, "server", "getServer()Landroid/widget/EditText;", 0)),
            Reflection.property1(new PropertyReference1Impl(RoomAclEntryItem$Holder.class, "type", "getType()Landroid/widget/ImageButton;", 0)),
            Reflection.property1(new PropertyReference1Impl(RoomAclEntryItem$Holder.class, "delete", "getDelete()Landroid/widget/ImageButton;", 0))
    };

    public final ReadOnlyProperty server$delegate = bind(R.id.roomAclEntryServer);
    public final ReadOnlyProperty type$delegate = bind(R.id.roomAclEntryType);
    public final ReadOnlyProperty delete$delegate = bind(R.id.roomAclEntryDelete);

    public TextWatcher watcher;

    public final EditText getServer() {
        return (EditText) server$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ImageButton getType() {
        return (ImageButton) type$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
