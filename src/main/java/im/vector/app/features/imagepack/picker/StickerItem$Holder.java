/*
 * Holds the image view of one sticker cell, found by the stickerImage id through a delegate made
 * by bind and read lazily in getImage.
 */
package im.vector.app.features.imagepack.picker;

import android.widget.ImageView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One sticker cell: the sticker's image.
 */
public final class StickerItem$Holder extends VectorEpoxyHolder {
    /**
     * getImage passes entry 0 to the delegate's getValue, so this array and image$delegate must
     * stay matched.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(StickerItem$Holder.class, "image", "getImage()Landroid/widget/ImageView;", 0))
    };

    public final ReadOnlyProperty image$delegate = bind(R.id.stickerImage);

    public final ImageView getImage() {
        return (ImageView) image$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
