/*
 * Describes a header row in item_text_header whose text comes from an optional string resource id.
 * The controller sets textRes and adds the model, and bind either resolves the id through the
 * TextView or clears the text when no id is set. Equality and hashing follow the base model and
 * textRes, with null handled as a value of its own. The pre-bind and post-bind checks reject
 * changes to textRes after the model is added. Unlike the title rows, leaving the value unset is
 * allowed here and never throws.
 */
package im.vector.app.core.epoxy.profiles.notifications;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class TextHeaderItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Boxed so that null can mean no text; when set, it is passed to TextView.setText as a
     * resource id.
     */
    public Integer textRes;

    public TextHeaderItem_() {
        super(R.layout.item_text_header);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        TextHeaderItem$Holder headerHolder = (TextHeaderItem$Holder) holder;
        Intrinsics.checkNotNullParameter(headerHolder, "holder");
        ReadOnlyProperty textView = headerHolder.textView$delegate;
        // Read once into a local so that the null check and the setText call see the same value.
        Integer textRes = this.textRes;
        if (textRes != null) {
            ((TextView) textView.getValue(headerHolder, TextHeaderItem$Holder.$$delegatedProperties[0]))
                    .setText(textRes.intValue());
            return;
        }
        ((TextView) textView.getValue(headerHolder, TextHeaderItem$Holder.$$delegatedProperties[0])).setText(null);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new TextHeaderItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextHeaderItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextHeaderItem_ that = (TextHeaderItem_) o;
        Integer textRes = this.textRes;
        // Null-safe: two models with a null textRes are equal, while a null one and a non-null one
        // are not.
        if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 2 and a null textRes give 2*887503681 = 1775007362; a non-null
        // id adds its Integer hash, which is the id value itself, and the sum wraps on overflow.
        int result = super.hashCode() * 887503681;
        Integer textRes = this.textRes;
        return result + (textRes != null ? textRes.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (TextHeaderItem$Holder) object);
    }

    @Override
    public final String toString() {
        // The text= part is always printed as null, so only textRes reflects the model's state.
        return "TextHeaderItem_{text=null, textRes=" + textRes + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        unbind((TextHeaderItem$Holder) object);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * This typed overload keeps chained setup on the TextHeaderItem_ type.
     */
    public final TextHeaderItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void bind(Object object) {
        // Does the same work as the VectorEpoxyHolder overload, so the two must be kept in step.
        TextHeaderItem$Holder holder = (TextHeaderItem$Holder) object;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReadOnlyProperty textView = holder.textView$delegate;
        Integer textRes = this.textRes;
        if (textRes != null) {
            ((TextView) textView.getValue(holder, TextHeaderItem$Holder.$$delegatedProperties[0]))
                    .setText(textRes.intValue());
            return;
        }
        ((TextView) textView.getValue(holder, TextHeaderItem$Holder.$$delegatedProperties[0])).setText(null);
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw null;
    }
}
