package im.vector.app.core.epoxy.profiles;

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
public final class ProfileSectionItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(ProfileSectionItem$Holder.class, "sectionView", "getSectionView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty sectionView$delegate = bind(R.id.itemProfileSectionView);
}
