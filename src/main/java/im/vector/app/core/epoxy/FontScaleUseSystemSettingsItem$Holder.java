package im.vector.app.core.epoxy;

import android.widget.CheckBox;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holder of the generated model, in the form the model reads it: the view is found through its
 * delegate on first use.
 */
public final class FontScaleUseSystemSettingsItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(FontScaleUseSystemSettingsItem$Holder.class, "checkBox", "getCheckBox()Landroid/widget/CheckBox;", 0))
    };

    public final ReadOnlyProperty checkBox$delegate = bind(R.id.font_scale_use_system_checkbox);

    public final CheckBox getCheckBox() {
        return (CheckBox) checkBox$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
