/*
 * Holds the QR code row's view: the image is found by the id itemVerificationQrCodeImage through
 * the holder's bind and read through the qsrCodeImage property.
 */
package im.vector.app.features.crypto.verification.epoxy;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The verification sheet's QR code row: the code the other device scans.
 */
public final class BottomSheetVerificationQrCodeItem$Holder extends VectorEpoxyHolder {
    /**
     * Reflection entry for that property, whose getter returns a QrCodeImageView.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(BottomSheetVerificationQrCodeItem$Holder.class, "qsrCodeImage", "getQsrCodeImage()Lim/vector/app/core/ui/views/QrCodeImageView;", 0))
    };

    public final ReadOnlyProperty qsrCodeImage$delegate = bind(R.id.itemVerificationQrCodeImage);
}
