/*
 * Adds Epoxy plumbing to VerificationRequestItem. It creates holders, and compares and hashes
 * attributes, clock, callback, highlight state, profile colour generation and the left guideline,
 * so a change to any of these makes Epoxy rebind. The holder-typed visibility and unbind calls
 * forward to the base class, and unbind first clears the long-click listener on the reactions
 * container.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.features.home.room.detail.timeline.TimelineEventController;

/**
 * Key verification request item.
 */
public final class VerificationRequestItem_ extends VerificationRequestItem implements GeneratedModel {

    /**
     * Add this model to an {@link com.airbnb.epoxy.EpoxyController} immediately.
     * <p>
     *
     * @param controller The EpoxyController to add this model to.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time so that handlePreBind and handlePostBind can
        // detect later changes to it.
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // Each recycled view gets a fresh VerificationRequestItem$Holder.
        return new VerificationRequestItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VerificationRequestItem_)) return false;
        if (!super.equals(o)) return false;

        VerificationRequestItem_ that = (VerificationRequestItem_) o;

        getAttributes();
        // Attributes and clock are compared with equals, not by identity.
        if (!getAttributes().equals(that.getAttributes())) return false;

        getClock();
        if (!getClock().equals(that.getClock())) return false;

        TimelineEventController.Callback callback = this.callback;
        // The callback comparison is null-safe; two null callbacks count as equal.
        if (callback != null ? !callback.equals(that.callback) : that.callback != null) return false;

        if (highlighted != that.highlighted) return false;
        // A changed nonce alone makes the models differ, even when highlighted is unchanged, so
        // Epoxy rebinds.
        if (highlightNonce != that.highlightNonce) return false;
        if (profileColorGeneration != that.profileColorGeneration) return false;
        if (leftGuideline != that.leftGuideline) return false;

        return true;
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        getAttributes();
        result = 31 * (result + getAttributes().hashCode());
        getClock();
        result = 31 * (result + getClock().hashCode());
        TimelineEventController.Callback callback = this.callback;
        // Folds the callback's hash and then the highlighted flag as 1 or 0.
        result = 31 * (result + (callback != null ? callback.hashCode() : 0)) + (highlighted ? 1 : 0);
        // The long is folded to an int by XORing its high and low halves. For example, 1L<<32
        // folds to 1.
        result = 31 * result + (int) (highlightNonce ^ (highlightNonce >>> 32));
        result = 31 * result + (int) (profileColorGeneration ^ (profileColorGeneration >>> 32));
        // The int guideline value is added directly.
        result = 31 * result + leftGuideline;
        return result;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Returns this for chained configuration.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // Forwards to the holder-typed overload.
        onVisibilityStateChanged(visibilityState, (VerificationRequestItem$Holder) object);
    }

    @Override
    public final void unbind(Object object) {
        // The holder is typed as AbsBaseMessageItem$Holder because reactionsContainer is declared
        // there. Clearing the long-click listener keeps a recycled view from holding this model's
        // listener, before the base unbind runs.
        AbsBaseMessageItem$Holder holder = (VerificationRequestItem$Holder) object;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ViewGroup) holder.reactionsContainer$delegate.getValue(holder,
                AbsBaseMessageItem$Holder.$$delegatedProperties[0])).setOnLongClickListener(null);
        unbind(holder);
    }

    @Override
    public final String toString() {
        // The text lists every field that takes part in equals.
        return "VerificationRequestItem_{" +
                "attributes=" + getAttributes() +
                ", clock=" + getClock() +
                ", callback=" + callback +
                ", highlighted=" + highlighted +
                ", highlightNonce=" + highlightNonce +
                ", profileColorGeneration=" + profileColorGeneration +
                ", leftGuideline=" + leftGuideline +
                "}" + super.toString();
    }
}
