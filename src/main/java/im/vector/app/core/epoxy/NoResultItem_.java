/*
 * Epoxy list model that shows one line of text in the item_no_result layout. The text setter calls
 * onMutation before it stores the value, and bind writes that value into the holder's TextView.
 * equals and hashCode combine text with the base model's state, so a row counts as changed only
 * when either one differs. addTo records the model's state, and the pre-bind and post-bind hooks
 * check that it has not changed since.
 */
package im.vector.app.core.epoxy;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.voyage.app.R;

public final class NoResultItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Starts as null until set. It is written to the TextView as is on each bind.
     */
    public String text;

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    public NoResultItem_() {
        super(R.layout.item_no_result);
    }

    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        NoResultItem$Holder noResultItemHolder = (NoResultItem$Holder) vectorEpoxyHolder;
        // Fails at once with an exception that names the holder parameter if the holder is null.
        Intrinsics.checkNotNullParameter(noResultItemHolder, "holder");
        ((TextView) noResultItemHolder.textView$delegate.getValue(noResultItemHolder, NoResultItem$Holder.$$delegatedProperties[0])).setText(this.text);
    }

    @Override
    public final void bind(Object obj) {
        NoResultItem$Holder noResultItemHolder = (NoResultItem$Holder) obj;
        // Same steps as the bind above, for a holder passed as a plain Object.
        Intrinsics.checkNotNullParameter(noResultItemHolder, "holder");
        ((TextView) noResultItemHolder.textView$delegate.getValue(noResultItemHolder, NoResultItem$Holder.$$delegatedProperties[0])).setText(this.text);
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

    /**
     * This String overload returns the concrete type so that text can be chained after it.
     */
    public final NoResultItem_ id(String key) {
        super.id(key);
        return this;
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        NoResultItem$Holder noResultItemHolder = (NoResultItem$Holder) obj;
        // Checks that the state recorded by addTo still holds before binding, with position i in
        // the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final void handlePostBind(Object obj, int i) {
        NoResultItem$Holder noResultItemHolder = (NoResultItem$Holder) obj;
        // Repeats the check after bind, to catch a change made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        NoResultItem$Holder noResultItemHolder = (NoResultItem$Holder) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Passes the holder to the typed overload in the base class after casting it.
        onVisibilityStateChanged(i, (NoResultItem$Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        unbind((NoResultItem$Holder) obj);
    }

    public final NoResultItem_ text(String text) {
        // Called before the write so that Epoxy can check whether this model may still be changed.
        onMutation();
        this.text = text;
        return this;
    }

    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Stores the model's state when it is added, for the bind-time checks.
        addWithDebugValidation(epoxyController);
    }

    public final EpoxyHolder createNewHolder() {
        return new NoResultItem$Holder();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoResultItem_)) {
            return false;
        }
        // Base-model state must match before the text is compared.
        if (!super.equals(obj)) {
            return false;
        }
        NoResultItem_ noResultItem_ = (NoResultItem_) obj;
        noResultItem_.getClass();
        String text = this.text;
        // Null-safe comparison: two null texts are equal, and a null text never equals a non-null
        // one.
        if (text == null ? noResultItem_.text == null : text.equals(noResultItem_.text)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: with a base hash of 3 and null text, the result is 3 * 28629151 + 0 = 85887453.
        int hashCode = (super.hashCode() + 0) * 28629151;
        String text = this.text;
        return hashCode + (text != null ? text.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("NoResultItem_{text=");
        builder.append(this.text);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
