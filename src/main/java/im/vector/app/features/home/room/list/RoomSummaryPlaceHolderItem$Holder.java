/*
 * Holds the placeholder row's subtitle view, found through a delegate bound to its layout ID. The
 * delegate is read with the property reference at index 0 of $$delegatedProperties.
 */
package im.vector.app.features.home.room.list;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The placeholder row shown while the room list loads; only its subtitle is adjusted.
 */
public final class RoomSummaryPlaceHolderItem$Holder extends VectorEpoxyHolder {
    /**
     * Property references passed to the delegate when it is read; each entry's index must match
     * the delegate it describes.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(RoomSummaryPlaceHolderItem$Holder.class, "subtitleView", "getSubtitleView()Landroid/widget/TextView;", 0))
    };

    /**
     * Delegate for the subtitle view, bound to its layout ID.
     */
    public final ReadOnlyProperty subtitleView$delegate = bind(R.id.roomPlaceholderSubtitle);
}
