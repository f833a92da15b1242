/*
 * Epoxy row model that draws a QR code in the verification bottom sheet. The caller assigns data,
 * then the model is added to an EpoxyController, and bind passes data to the holder's
 * QrCodeImageView. equals, hashCode and toString all include data, so Epoxy's model comparison
 * sees a changed string as a changed row. data must be assigned before any of these run, because
 * getData throws while it is unset.
 */
package im.vector.app.features.crypto.verification.epoxy;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.core.ui.views.QrCodeImageView;
import im.voyage.app.R;

public final class BottomSheetVerificationQrCodeItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Text encoded into the QR image; it has no default and no setter, so it stays null until
     * assigned directly.
     */
    public String data;

    public BottomSheetVerificationQrCodeItem_() {
        // Fixes the row's layout resource when the model is constructed.
        super(R.layout.item_verification_qr_code);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // After the base registration, addWithDebugValidation records the model's state so the
        // pre- and post-bind hooks can detect later changes.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        // Casts to this model's own holder type, whose QR view is resolved through its property
        // delegate before setData receives the payload.
        BottomSheetVerificationQrCodeItem$Holder holder = (BottomSheetVerificationQrCodeItem$Holder) vectorEpoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((QrCodeImageView) holder.qsrCodeImage$delegate.getValue(holder, BottomSheetVerificationQrCodeItem$Holder.$$delegatedProperties[0])).setData(getData());
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new BottomSheetVerificationQrCodeItem$Holder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BottomSheetVerificationQrCodeItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BottomSheetVerificationQrCodeItem_ bottomSheetVerificationQrCodeItem_ = (BottomSheetVerificationQrCodeItem_) obj;
        bottomSheetVerificationQrCodeItem_.getClass();
        getData();
        if (!getData().equals(bottomSheetVerificationQrCodeItem_.getData())) {
            return false;
        }
        return true;
    }

    /**
     * Returns data, or throws Kotlin's uninitialized-property exception naming "data" when it was
     * never assigned; the following throw is never reached.
     */
    public final String getData() {
        String data = this.data;
        if (data != null) {
            return data;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        // Runs after bind and fails if binding itself changed the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        // Runs before bind and fails if the model was changed after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Folds the data hash into the base hash, so models whose base state matches hash alike
        // only when their strings match; an unset data throws here too.
        int hashCode = (super.hashCode() * 28629151) + getData().hashCode();
        return hashCode;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Forwards to the typed overload after casting to this model's holder.
        onVisibilityStateChanged(i, (BottomSheetVerificationQrCodeItem$Holder) obj);
    }

    @Override
    public final String toString() {
        return "BottomSheetVerificationQrCodeItem_{data=" + getData() + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Forwards to the typed unbind after casting to this model's holder.
        unbind((BottomSheetVerificationQrCodeItem$Holder) obj);
    }

    @Override
    public final void bind(Object obj) {
        // Same binding as the VectorEpoxyHolder overload, reached through the untyped entry point.
        BottomSheetVerificationQrCodeItem$Holder holder = (BottomSheetVerificationQrCodeItem$Holder) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((QrCodeImageView) holder.qsrCodeImage$delegate.getValue(holder, BottomSheetVerificationQrCodeItem$Holder.$$delegatedProperties[0])).setData(getData());
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Assigns the fixed id "qr", keeping the row's identity the same across rebuilds; two such
     * rows in one build would share it.
     */
    public final BottomSheetVerificationQrCodeItem_ withQrId() {
        super.id((CharSequence) "qr");
        return this;
    }
}
