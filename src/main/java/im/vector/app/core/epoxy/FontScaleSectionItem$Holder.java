package im.vector.app.core.epoxy;

import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holder of the generated model, in the form the model reads it: the view is found through its
 * delegate on first use.
 */
public final class FontScaleSectionItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(FontScaleSectionItem$Holder.class, "textView", "getTextView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty textView$delegate = bind(R.id.font_scale_section_name);

    public final TextView getTextView() {
        return (TextView) textView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
