package im.vector.app.core.epoxy.profiles.notifications;

import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holder of the generated model, in the form the model reads it: each view is found through its
 * delegate on first use.
 */
public final class NotificationSettingsFooterItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(NotificationSettingsFooterItem$Holder.class, "textView", "getTextView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty textView$delegate = bind(R.id.footerText);

    public final TextView getTextView() {
        return (TextView) textView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
