/*
 * Epoxy list-row model for one quick reaction in the settings list. When `resolvedUrl` is set, the
 * row loads that image with Glide; otherwise it shows the reaction text with the emoji font. It
 * also sets a label and wires the remove button to `onRemoveClick`. `reaction` and `fontProvider`
 * must be assigned before binding, because their getters throw when null. `unbind` clears the
 * Glide request on the image view. `equals` and `hashCode` cover the reaction, label, URL and font
 * provider. For the click listener they compare only whether one is set.
 */
package im.vector.app.features.settings.reactions;

import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import im.vector.app.core.epoxy.ClickListenerKt;

import im.vector.app.EmojiCompatFontProvider;
import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.core.glide.GlideRequests;
import im.vector.app.features.home.room.detail.timeline.tools.EventRenderingToolsKt;
import im.voyage.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class QuickReactionItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * The image and glyph views take turns being visible, so a recycled holder is reset whichever
     * mode it last showed.
     */
    public final void bind(QuickReactionItem$Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String url = this.resolvedUrl;
        if (url != null) {
            // 8 is GONE and 0 is VISIBLE, so the hidden view takes no space.
            holder.getGlyph().setVisibility(8);
            holder.getImage().setVisibility(0);
            ((GlideRequests) Glide.with(holder.getImage())).load(url).into(holder.getImage());
        } else {
            holder.getImage().setVisibility(8);
            holder.getGlyph().setVisibility(0);
            TextView glyph = holder.getGlyph();
            // Falls back to Typeface.DEFAULT when the provider has no loaded typeface yet.
            Typeface typeface = getFontProvider().typeface;
            glyph.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
            // The reaction text is passed through `prepareForDisplay` before being shown.
            holder.getGlyph().setText(EventRenderingToolsKt.prepareForDisplay(getReaction$im$vector$app$features$settings$reactions$QuickReactionItem()));
        }
        // Indices 2 and 3 select the label and remove-button delegates in the holder's property
        // array.
        KProperty[] properties = QuickReactionItem$Holder.$$delegatedProperties;
        ((TextView) holder.label$delegate.getValue(holder, properties[2])).setText(this.label);
        ClickListenerKt.onClick((ImageButton) holder.remove$delegate.getValue(holder, properties[3]), this.onRemoveClick);
    }

    public final QuickReactionItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    public QuickReactionItem_() {
        super(R.layout.item_quick_reaction);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        bind((QuickReactionItem$Holder) vectorEpoxyHolder);
    }

    @Override
    public final void handlePostBind(Object holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // Each new view gets its own holder.
        return new QuickReactionItem$Holder();
    }

    @Override
    public final void unbind(Object obj) {
        // Cancels and clears any Glide load on the image view through the application context
        // before the base unbind. A late-finishing load then cannot fill a recycled row.
        QuickReactionItem$Holder holder = (QuickReactionItem$Holder) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((GlideRequests) Glide.with(holder.getImage().getContext().getApplicationContext())).clear(holder.getImage());
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickReactionItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        QuickReactionItem_ quickReactionItem_ = (QuickReactionItem_) obj;
        quickReactionItem_.getClass();
        getReaction$im$vector$app$features$settings$reactions$QuickReactionItem();
        if (!getReaction$im$vector$app$features$settings$reactions$QuickReactionItem()
                .equals(quickReactionItem_.getReaction$im$vector$app$features$settings$reactions$QuickReactionItem())) {
            return false;
        }
        String label = this.label;
        if (label == null ? quickReactionItem_.label != null : !label.equals(quickReactionItem_.label)) {
            return false;
        }
        String resolvedUrl = this.resolvedUrl;
        if (resolvedUrl == null ? quickReactionItem_.resolvedUrl != null : !resolvedUrl.equals(quickReactionItem_.resolvedUrl)) {
            return false;
        }
        // `getFontProvider` throws if either model has no provider.
        getFontProvider();
        if (!getFontProvider().equals(quickReactionItem_.getFontProvider())) {
            return false;
        }
        // Listeners are compared only by presence, so replacing one listener with another leaves
        // the models equal.
        if ((this.onRemoveClick == null) != (quickReactionItem_.onRemoveClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Folds each field in with the multiplier 31. A null label or URL adds 0, and a present
        // listener adds 1, mirroring `equals`.
        int hashCode = ((((((((super.hashCode() * 28629151)
                + getReaction$im$vector$app$features$settings$reactions$QuickReactionItem().hashCode()) * 31)
                + (this.label != null ? this.label.hashCode() : 0)) * 31)
                + (this.resolvedUrl != null ? this.resolvedUrl.hashCode() : 0)) * 31)
                + getFontProvider().hashCode()) * 31;
        if (this.onRemoveClick != null) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // The listener is left out of the printed state.
        return "QuickReactionItem_{reaction=" + getReaction$im$vector$app$features$settings$reactions$QuickReactionItem() + ", label=" + this.label + ", resolvedUrl=" + this.resolvedUrl + ", fontProvider=" + getFontProvider() + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object holder) {
        // Casts to the typed holder and passes the state change on.
        onVisibilityStateChanged(i, (QuickReactionItem$Holder) holder);
    }

    @Override
    public final void bind(Object holder) {
        // Bridge from Epoxy's untyped bind to the typed one.
        bind((QuickReactionItem$Holder) holder);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * The reaction text. It must be set before bind or comparison, or its getter throws.
     */
    public String reaction;

    /**
     * Throws UninitializedPropertyAccessException naming "reaction" when the field is null.
     */
    public final String getReaction$im$vector$app$features$settings$reactions$QuickReactionItem() {
        String reaction = this.reaction;
        if (reaction != null) {
            return reaction;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reaction");
        return null;
    }

    /**
     * Defaults to "", so an unset label shows empty text rather than failing.
     */
    public String label = "";
    /**
     * When null, bind uses glyph mode; when set, it is loaded as an image.
     */
    public String resolvedUrl;

    /**
     * Source of the emoji typeface. It must be set before bind.
     */
    public EmojiCompatFontProvider fontProvider;

    public final EmojiCompatFontProvider getFontProvider() {
        EmojiCompatFontProvider emojiCompatFontProvider = this.fontProvider;
        if (emojiCompatFontProvider != null) {
            return emojiCompatFontProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontProvider");
        return null;
    }

    /**
     * Passed to the remove button's click handler on every bind.
     */
    public Function1 onRemoveClick;
}
