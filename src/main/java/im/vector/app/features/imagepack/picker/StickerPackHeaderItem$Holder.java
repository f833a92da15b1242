/*
 * Holds the icon and title views of a sticker pack's header row. Each view is found by its id
 * through a delegate created by bind and read through its getter.
 */
package im.vector.app.features.imagepack.picker;

import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The header row of a sticker pack: its icon and its title.
 */
public final class StickerPackHeaderItem$Holder extends VectorEpoxyHolder {
    /**
     * The order of these entries matters: getIcon reads index 0 and getTitle reads index 1. Adding
     * or reordering views must keep these indexes matched with their delegates.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(StickerPackHeaderItem$Holder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(StickerPackHeaderItem$Holder.class, "title", "getTitle()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty icon$delegate = bind(R.id.stickerPackHeaderIcon);
    public final ReadOnlyProperty title$delegate = bind(R.id.stickerPackHeaderTitle);

    public final ImageView getIcon() {
        return (ImageView) icon$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final TextView getTitle() {
        return (TextView) title$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
