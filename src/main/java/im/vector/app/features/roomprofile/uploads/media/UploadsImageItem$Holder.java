package im.vector.app.features.roomprofile.uploads.media;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holder of one cell of the uploads media grid, in the form the generated model reads it: the
 * preview image is found through its delegate.
 */
public final class UploadsImageItem$Holder extends VectorEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(UploadsImageItem$Holder.class, "imageView", "getImageView()Landroid/widget/ImageView;", 0))
    };

    public final ReadOnlyProperty imageView$delegate = bind(R.id.uploadsImagePreview);
}
