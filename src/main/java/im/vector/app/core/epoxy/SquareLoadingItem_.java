/*
 * Epoxy list model for a square loading cell from item_loading_square, with no data of its own to
 * bind. A visibility listener can be set; onVisibilityStateChanged calls it with this model, the
 * holder and the new state, and then hands the event to the base class. equals and hashCode look
 * at the listener only for whether it is null. defaultId gives every instance the same id, and
 * addTo plus the bind hooks check that the model is not changed after it is added.
 */
package im.vector.app.core.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import im.voyage.app.R;

public final class SquareLoadingItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Optional listener for visibility state changes. Only whether it is null takes part in equals
     * and hashCode.
     */
    public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    public SquareLoadingItem_() {
        super(R.layout.item_loading_square);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returning this lets id calls be chained with other setters.
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final SquareLoadingItem_ defaultId() {
        // Every model built with defaultId shares this one id, so a controller should hold at most
        // one of them.
        super.id("loadMore");
        return this;
    }

    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Stores the model's state when it is added, for the bind-time checks.
        addWithDebugValidation(epoxyController);
    }

    public final EpoxyHolder createNewHolder() {
        return new SquareLoadingItem$Holder();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SquareLoadingItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SquareLoadingItem_ squareLoadingItem_ = (SquareLoadingItem_) obj;
        squareLoadingItem_.getClass();
        // Listeners match when both are null or both are set, whatever objects they are.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (squareLoadingItem_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: with a base hash of 1 and a listener set, the result is (29791 + 1) * 31 =
        // 923552.
        return (((super.hashCode() + 0) * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SquareLoadingItem_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        SquareLoadingItem$Holder squareLoadingItemHolder = (SquareLoadingItem$Holder) obj;
        // Checks that the state recorded by addTo still holds before binding, with position i in
        // the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final void handlePostBind(Object obj, int i) {
        SquareLoadingItem$Holder squareLoadingItemHolder = (SquareLoadingItem$Holder) obj;
        // Repeats the check after bind, to catch a change made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        SquareLoadingItem$Holder squareLoadingItemHolder = (SquareLoadingItem$Holder) obj;
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        SquareLoadingItem$Holder squareLoadingItemHolder = (SquareLoadingItem$Holder) obj;
        OnModelVisibilityStateChangedListener visibilityListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        // With no listener set, only the base class sees the change.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, squareLoadingItemHolder, i);
        }
        // Runs after the listener, so the listener sees the event first.
        super.onVisibilityStateChanged(i, squareLoadingItemHolder);
    }

    @Override
    public final void unbind(Object obj) {
        // Passes the holder to the typed overload in the base class after casting it.
        unbind((SquareLoadingItem$Holder) obj);
    }
}
