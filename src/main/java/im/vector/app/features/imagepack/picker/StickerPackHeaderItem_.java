/*
 * Epoxy model for a sticker-pack section header that shows a title and an optional icon on a fixed
 * layout. bind writes the title, after prepareForDisplay, into the text view. The icon view is
 * shown with the resource image only when an icon id is present. Equality and hashing cover both
 * fields, and the same debug checks as the sticker cell catch changes made after the model was
 * added.
 */
package im.vector.app.features.imagepack.picker;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.home.room.detail.timeline.tools.EventRenderingToolsKt;
import im.voyage.app.R;

import kotlin.reflect.KProperty;

public final class StickerPackHeaderItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Drawable resource id; null hides the icon view entirely.
     */
    public Integer iconRes;
    /**
     * Null clears the title text.
     */
    public String title;

    @Override
    public final EpoxyHolder createNewHolder() {
        return new StickerPackHeaderItem$Holder();
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int hashCode() {
        // For example, with both fields null this gives super.hashCode() * 28629151 * 31, wrapping
        // on int overflow; Integer.hashCode is the id itself, so a set icon adds its resource id.
        int hashCode = super.hashCode() * 28629151;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        Integer iconRes = this.iconRes;
        return hashCode2 + (iconRes != null ? iconRes.hashCode() : 0);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registers the model for the state checks run before and after binding.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object o, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object o) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object o) {
        onVisibilityStateChanged(i, (StickerPackHeaderItem$Holder) o);
    }

    @Override
    public final String toString() {
        return "StickerPackHeaderItem_{title=" + this.title + ", iconRes=" + this.iconRes + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StickerPackHeaderItem_) || !super.equals(obj)) {
            return false;
        }
        StickerPackHeaderItem_ stickerPackHeaderItem_ = (StickerPackHeaderItem_) obj;
        String title = this.title;
        if (title == null ? stickerPackHeaderItem_.title != null : !title.equals(stickerPackHeaderItem_.title)) {
            return false;
        }
        Integer iconRes = this.iconRes;
        Integer otherIconRes = stickerPackHeaderItem_.iconRes;
        // Compares the boxed ids with equals rather than ==, so equal resource ids match even when
        // the Integer objects differ.
        return iconRes == null ? otherIconRes == null : iconRes.equals(otherIconRes);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public StickerPackHeaderItem_() {
        // Every header uses this layout, passed once to the base model.
        super(R.layout.item_sticker_pack_header);
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Throws NullPointerException on every call; the layout is fixed by the constructor.
        throw null;
    }

    public final StickerPackHeaderItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        // Both bind bridges cast to the header holder and reach the typed bind below.
        bind((StickerPackHeaderItem$Holder) holder);
    }

    @Override
    public final void bind(Object o) {
        bind((StickerPackHeaderItem$Holder) o);
    }

    @Override
    public final void unbind(Object o) {
        // Casts and forwards to the holder-typed unbind overload.
        unbind((StickerPackHeaderItem$Holder) o);
    }

    public final void bind(StickerPackHeaderItem$Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The title view is read from entry 1 of the holder's property array and the icon from
        // entry 0; each pairing must stay in step with its delegate.
        ReadOnlyProperty context = holder.title$delegate;
        KProperty[] kPropertyArr = StickerPackHeaderItem$Holder.$$delegatedProperties;
        String title = this.title;
        ((TextView) context.getValue(holder, kPropertyArr[1])).setText(title != null ? EventRenderingToolsKt.prepareForDisplay(title) : null);
        Integer iconRes = this.iconRes;
        ((ImageView) holder.icon$delegate.getValue(holder, kPropertyArr[0])).setVisibility(iconRes != null ? 0 : 8);
        // When the id is null the image is not reset, so the hidden view keeps whatever image it
        // last showed.
        if (iconRes != null) {
            ((ImageView) holder.icon$delegate.getValue(holder, kPropertyArr[0])).setImageResource(iconRes.intValue());
        }
    }
}
