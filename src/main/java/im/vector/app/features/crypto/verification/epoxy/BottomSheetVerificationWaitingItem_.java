/*
 * Epoxy row model for the verification bottom sheet's waiting state, showing one line of text. The
 * caller sets title through title(String), the model is added to an EpoxyController, and bind
 * copies the text into the holder's TextView. equals and hashCode include title and tolerate null,
 * and the pre- and post-bind hooks report a model changed after it was added. Unlike a required
 * field, title starts as the empty string, so the model binds without any setup.
 */
package im.vector.app.features.crypto.verification.epoxy;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class BottomSheetVerificationWaitingItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Starts as the empty string, but title(String) accepts null, which is why equals and hashCode
     * check for null.
     */
    public String title = "";

    public BottomSheetVerificationWaitingItem_() {
        super(R.layout.item_verification_waiting);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // After the base registration, addWithDebugValidation records the model's state for the
        // later bind-time checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        // Casts to this model's holder, whose TextView is resolved through its property delegate.
        BottomSheetVerificationWaitingItem$Holder holder = (BottomSheetVerificationWaitingItem$Holder) vectorEpoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.title$delegate.getValue(holder, BottomSheetVerificationWaitingItem$Holder.$$delegatedProperties[0])).setText(this.title);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new BottomSheetVerificationWaitingItem$Holder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BottomSheetVerificationWaitingItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BottomSheetVerificationWaitingItem_ bottomSheetVerificationWaitingItem_ = (BottomSheetVerificationWaitingItem_) obj;
        bottomSheetVerificationWaitingItem_.getClass();
        String title = this.title;
        // Null-safe comparison: two null titles are equal, and null never equals a non-null title.
        if (title != null) {
            if (!title.equals(bottomSheetVerificationWaitingItem_.title)) {
                return false;
            }
        } else if (bottomSheetVerificationWaitingItem_.title != null) {
            return false;
        }
        return true;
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
        int hashCode = super.hashCode() * 28629151;
        String title = this.title;
        // A null title adds 0. The empty string also hashes to 0, so "" and null hash alike, and
        // only equals tells them apart.
        return hashCode + (title != null ? title.hashCode() : 0);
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
        onVisibilityStateChanged(i, (BottomSheetVerificationWaitingItem$Holder) obj);
    }

    public final BottomSheetVerificationWaitingItem_ title(String title) {
        // onMutation runs before the assignment so the base class can flag a change made after the
        // model was added.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final String toString() {
        // A null title prints as the text "null".
        return "BottomSheetVerificationWaitingItem_{title=" + this.title + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Forwards to the typed unbind after casting to this model's holder.
        unbind((BottomSheetVerificationWaitingItem$Holder) obj);
    }

    @Override
    public final void bind(Object obj) {
        // Same binding as the VectorEpoxyHolder overload, reached through the untyped entry point.
        BottomSheetVerificationWaitingItem$Holder holder = (BottomSheetVerificationWaitingItem$Holder) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.title$delegate.getValue(holder, BottomSheetVerificationWaitingItem$Holder.$$delegatedProperties[0])).setText(this.title);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Assigns the fixed id "waiting", so rebuilds keep the same row identity.
     */
    public final BottomSheetVerificationWaitingItem_ defaultId() {
        super.id((CharSequence) "waiting");
        return this;
    }
}
