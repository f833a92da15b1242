/*
 * Epoxy list model for the row that turns "use system font settings" on or off, inflated from
 * item_font_scale_system. bind sets the holder's CheckBox to useSystemSettings, attaches
 * checkChangeListener, and sends clicks on the whole row to a
 * FontScaleUseSystemSettingsItemCheckBoxClick built around the holder. equals and hashCode look at
 * the listener only for whether it is null, so swapping one non-null listener for another does not
 * count as a change. defaultId gives every instance the same id, and addTo plus the pre-bind and
 * post-bind hooks check that the model is not altered after it is added.
 */
package im.vector.app.core.epoxy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.voyage.app.R;

public final class FontScaleUseSystemSettingsItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Attached to the CheckBox on each bind. Only whether it is null takes part in equals and
     * hashCode.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener;
    /**
     * Checked state shown by the CheckBox. It defaults to true.
     */
    public boolean useSystemSettings = true;

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    public FontScaleUseSystemSettingsItem_() {
        super(R.layout.item_font_scale_system);
    }

    public final void bind(FontScaleUseSystemSettingsItem$Holder fontScaleUseSystemSettingsItemHolder) {
        // Fails at once with an exception that names the holder parameter if the holder is null.
        Intrinsics.checkNotNullParameter(fontScaleUseSystemSettingsItemHolder, "holder");
        ((CheckBox) fontScaleUseSystemSettingsItemHolder.checkBox$delegate.getValue(fontScaleUseSystemSettingsItemHolder, FontScaleUseSystemSettingsItem$Holder.$$delegatedProperties[0])).setChecked(this.useSystemSettings);
        ((CheckBox) fontScaleUseSystemSettingsItemHolder.checkBox$delegate.getValue(fontScaleUseSystemSettingsItemHolder, FontScaleUseSystemSettingsItem$Holder.$$delegatedProperties[0])).setOnCheckedChangeListener(this.checkChangeListener);
        // Clicks on the holder's root view go to a handler object that is given this holder.
        ClickListenerKt.onClick(fontScaleUseSystemSettingsItemHolder.getView(), new FontScaleUseSystemSettingsItemCheckBoxClick(fontScaleUseSystemSettingsItemHolder));
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        // The cast requires a FontScaleUseSystemSettingsItem$Holder, and any other holder class
        // fails with a ClassCastException.
        bind((FontScaleUseSystemSettingsItem$Holder) vectorEpoxyHolder);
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

    public final FontScaleUseSystemSettingsItem_ defaultId() {
        // Every model built with defaultId shares this one id, so a controller should hold at most
        // one of them.
        super.id("use_system_settings");
        return this;
    }

    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Stores the model's state when it is added, for the checks in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(epoxyController);
    }

    public final EpoxyHolder createNewHolder() {
        return new FontScaleUseSystemSettingsItem$Holder();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FontScaleUseSystemSettingsItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FontScaleUseSystemSettingsItem_ fontScaleUseSystemSettingsItem_ = (FontScaleUseSystemSettingsItem_) obj;
        fontScaleUseSystemSettingsItem_.getClass();
        // Rows with different checked states are never equal.
        if (this.useSystemSettings != fontScaleUseSystemSettingsItem_.useSystemSettings) {
            return false;
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.checkChangeListener;
        // Listeners match when both are null or both are set, whatever objects they are.
        if ((onCheckedChangeListener == null) != (fontScaleUseSystemSettingsItem_.checkChangeListener == null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: with a base hash of 1, useSystemSettings true and a listener set, the result is
        // (28629151 + 1) * 31 + 1 = 887503713.
        int hashCode = ((super.hashCode() + 0) * 28629151) + (this.useSystemSettings ? 1 : 0);
        return (hashCode * 31) + (this.checkChangeListener != null ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FontScaleUseSystemSettingsItem_{useSystemSettings=");
        builder.append(this.useSystemSettings);
        builder.append(", checkChangeListener=");
        builder.append(this.checkChangeListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    public final void bind(Object obj) {
        // Same typed bind as above, reached when Epoxy passes the holder as a plain Object.
        bind((FontScaleUseSystemSettingsItem$Holder) obj);
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        FontScaleUseSystemSettingsItem$Holder fontScaleUseSystemSettingsItemHolder = (FontScaleUseSystemSettingsItem$Holder) obj;
        // Checks that the state recorded by addTo still holds before binding, with position i in
        // the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final void handlePostBind(Object obj, int i) {
        FontScaleUseSystemSettingsItem$Holder fontScaleUseSystemSettingsItemHolder = (FontScaleUseSystemSettingsItem$Holder) obj;
        // Repeats the check after bind, to catch a change made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        FontScaleUseSystemSettingsItem$Holder fontScaleUseSystemSettingsItemHolder = (FontScaleUseSystemSettingsItem$Holder) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Passes the holder to the typed overload in the base class after casting it.
        onVisibilityStateChanged(i, (FontScaleUseSystemSettingsItem$Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        unbind((FontScaleUseSystemSettingsItem$Holder) obj);
    }
}
