package im.vector.app.features.settings.homeserver;

import android.text.TextWatcher;
import android.widget.EditText;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One editable homeserver URL row: the field, the "in use" mark and the delete button. The
 * field's current watcher is kept here so that a rebind or unbind can take it off.
 */
public final class HomeserverUrlEditItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(HomeserverUrlEditItem$Holder.class, "field", "getField()Landroid/widget/EditText;", 0)),
            Reflection.property1(new PropertyReference1Impl(HomeserverUrlEditItem$Holder.class, "inUse", "getInUse()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HomeserverUrlEditItem$Holder.class, "delete", "getDelete()Landroid/widget/ImageButton;", 0))
    };

    public final ReadOnlyProperty field$delegate = bind(R.id.homeserverUrlEditField);
    public final ReadOnlyProperty inUse$delegate = bind(R.id.homeserverUrlEditInUse);
    public final ReadOnlyProperty delete$delegate = bind(R.id.homeserverUrlEditDelete);

    public TextWatcher watcher;

    public final EditText getField() {
        return (EditText) field$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
