/*
 * Epoxy list model that shows one section title, taken from sectionName, in the
 * item_font_scale_section layout. The controller gets a FontScaleSectionItem$Holder from
 * createNewHolder, and bind writes sectionName into that holder's TextView. equals and hashCode
 * combine sectionName with the base model's state, so a row counts as changed only when the title
 * or the base state differs. addTo records the model's state when it joins a controller, and the
 * pre-bind and post-bind hooks then check that this state is still the same.
 */
package im.vector.app.core.epoxy;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.voyage.app.R;

public final class FontScaleSectionItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Title written by bind. It defaults to an empty string and is compared by value in equals and
     * hashCode.
     */
    public String sectionName = "";

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    public FontScaleSectionItem_() {
        // The layout resource is fixed here, so every instance inflates the same section row.
        super(R.layout.item_font_scale_section);
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        // The cast requires the concrete holder type, and a holder of any other class fails here
        // with a ClassCastException.
        FontScaleSectionItem$Holder fontScaleSectionItemHolder = (FontScaleSectionItem$Holder) vectorEpoxyHolder;
        // Fails at once with an exception that names the holder parameter if the holder is null.
        Intrinsics.checkNotNullParameter(fontScaleSectionItemHolder, "holder");
        ((TextView) fontScaleSectionItemHolder.textView$delegate.getValue(fontScaleSectionItemHolder, FontScaleSectionItem$Holder.$$delegatedProperties[0])).setText(this.sectionName);
    }

    @Override
    public final void bind(Object obj) {
        // Same steps as the typed bind above, used when Epoxy passes the holder as a plain Object.
        FontScaleSectionItem$Holder fontScaleSectionItemHolder = (FontScaleSectionItem$Holder) obj;
        Intrinsics.checkNotNullParameter(fontScaleSectionItemHolder, "holder");
        ((TextView) fontScaleSectionItemHolder.textView$delegate.getValue(fontScaleSectionItemHolder, FontScaleSectionItem$Holder.$$delegatedProperties[0])).setText(this.sectionName);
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
     * This String overload returns the concrete type, so later calls in a chain keep this model's
     * own methods.
     */
    public final FontScaleSectionItem_ id(String key) {
        super.id(key);
        return this;
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        FontScaleSectionItem$Holder fontScaleSectionItemHolder = (FontScaleSectionItem$Holder) obj;
        // Checks that the model's state still matches what addTo recorded, using the adapter
        // position i in the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final void handlePostBind(Object obj, int i) {
        FontScaleSectionItem$Holder fontScaleSectionItemHolder = (FontScaleSectionItem$Holder) obj;
        // Runs the same check after bind, to catch a change made inside bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        FontScaleSectionItem$Holder fontScaleSectionItemHolder = (FontScaleSectionItem$Holder) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Passes the holder to the typed overload in the base class, so it must be a
        // FontScaleSectionItem$Holder.
        onVisibilityStateChanged(i, (FontScaleSectionItem$Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        unbind((FontScaleSectionItem$Holder) obj);
    }

    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Stores the model's state at the moment it is added, and the bind hooks compare against
        // that.
        addWithDebugValidation(epoxyController);
    }

    public final EpoxyHolder createNewHolder() {
        return new FontScaleSectionItem$Holder();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FontScaleSectionItem_)) {
            return false;
        }
        // Base-model state must match before the title is compared.
        if (!super.equals(obj)) {
            return false;
        }
        FontScaleSectionItem_ fontScaleSectionItem_ = (FontScaleSectionItem_) obj;
        fontScaleSectionItem_.getClass();
        String sectionName = this.sectionName;
        // Null-safe comparison: two null titles are equal, and a null title never equals a
        // non-null one.
        if (sectionName == null ? fontScaleSectionItem_.sectionName == null : sectionName.equals(fontScaleSectionItem_.sectionName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: with a base hash of 2 and a null title, the result is 2 * 28629151 + 0 =
        // 57258302.
        int hashCode = (super.hashCode() + 0) * 28629151;
        String sectionName = this.sectionName;
        return hashCode + (sectionName != null ? sectionName.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FontScaleSectionItem_{sectionName=");
        builder.append(this.sectionName);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
