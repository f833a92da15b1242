/*
 * Epoxy model for one sticker cell, built on StickerItem's fields. It adds Glide cleanup when a
 * cell is unbound. Equality and hashing go by value over the URLs, the content description and
 * autoplay, and by listener presence only. Debug checks fail when the model changes after being
 * added to a controller.
 */
package im.vector.app.features.imagepack.picker;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;

import im.vector.app.core.glide.GlideRequests;

public final class StickerItem_ extends StickerItem implements GeneratedModel {
    /**
     * Returns this as StickerItem_ so chained builder calls keep the concrete type.
     */
    public final StickerItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new StickerItem$Holder();
    }

    @Override
    public final void unbind(Object o) {
        StickerItem$Holder holder = (StickerItem$Holder) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((GlideRequests) Glide.with(holder.getImage().getContext().getApplicationContext())).clear(holder.getImage());
        unbind(holder);
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Throws NullPointerException on every call, so the layout cannot be set through this
        // builder method.
        throw null;
    }

    @Override
    public final int hashCode() {
        // Listeners add only 1 or 0, matching equals, which compares only their nullness; two
        // items that differ only in which non-null click listener they hold hash the same and
        // compare equal.
        int hashCode = super.hashCode() * 28629151;
        String resolvedUrl = this.resolvedUrl;
        int hashCode2 = (hashCode + (resolvedUrl != null ? resolvedUrl.hashCode() : 0)) * 31;
        String mxcUrl = this.mxcUrl;
        int hashCode3 = (hashCode2 + (mxcUrl != null ? mxcUrl.hashCode() : 0)) * 31;
        String contentDescription = this.contentDescription;
        return ((((((hashCode3 + (contentDescription != null ? contentDescription.hashCode() : 0)) * 31) + (this.autoplay ? 1 : 0)) * 31) + (this.onClickListener != null ? 1 : 0)) * 31) + (this.onLongClickListener == null ? 0 : 1);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model in the controller so the pre-bind and post-bind checks below can
        // detect later changes.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        // Fails with this message if the model's state changed while it was being bound.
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
        // Casts to the sticker holder and forwards to the holder-typed overload.
        onVisibilityStateChanged(i, (StickerItem$Holder) o);
    }

    @Override
    public final String toString() {
        // Listeners are left out of the text; only the value fields and the superclass string
        // appear.
        return "StickerItem_{resolvedUrl=" + this.resolvedUrl + ", mxcUrl=" + this.mxcUrl + ", contentDescription=" + this.contentDescription + ", autoplay=" + this.autoplay + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals adds the superclass's own comparison before the field checks below.
        if (!(obj instanceof StickerItem_) || !super.equals(obj)) {
            return false;
        }
        StickerItem_ stickerItem_ = (StickerItem_) obj;
        String resolvedUrl = this.resolvedUrl;
        if (resolvedUrl == null ? stickerItem_.resolvedUrl != null : !resolvedUrl.equals(stickerItem_.resolvedUrl)) {
            return false;
        }
        String mxcUrl = this.mxcUrl;
        if (mxcUrl == null ? stickerItem_.mxcUrl != null : !mxcUrl.equals(stickerItem_.mxcUrl)) {
            return false;
        }
        String contentDescription = this.contentDescription;
        if (contentDescription == null ? stickerItem_.contentDescription != null : !contentDescription.equals(stickerItem_.contentDescription)) {
            return false;
        }
        if (this.autoplay != stickerItem_.autoplay) {
            return false;
        }
        // Two items are equal here when both listeners are null or both are non-null, whatever
        // their behaviour.
        if ((this.onClickListener == null) != (stickerItem_.onClickListener == null)) {
            return false;
        }
        return (this.onLongClickListener == null) == (stickerItem_.onLongClickListener == null);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
