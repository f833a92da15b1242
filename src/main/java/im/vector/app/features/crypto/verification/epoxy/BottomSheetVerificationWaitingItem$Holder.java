/*
 * Holds the waiting row's view: the title text is found by the id itemVerificationWaitingTitle
 * through the holder's bind and read through the title property.
 */
package im.vector.app.features.crypto.verification.epoxy;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The verification sheet's "waiting for the other device" row.
 */
public final class BottomSheetVerificationWaitingItem$Holder extends VectorEpoxyHolder {
    /**
     * Reflection entry for that property, whose getter returns a TextView.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(BottomSheetVerificationWaitingItem$Holder.class, "title", "getTitle()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty title$delegate = bind(R.id.itemVerificationWaitingTitle);
}
