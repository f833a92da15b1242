/*
 * Adds Epoxy model plumbing to MergedRoomCreationItem, the merged room-creation timeline row,
 * whose layout and binding are inherited. It creates holders, returns itself from the id setters,
 * and checks in handlePreBind and handlePostBind that the model was not changed after being added
 * to a controller or during bind. equals, hashCode and toString all cover the same fields:
 * attributes, highlighted, highlightNonce, profileColorGeneration and leftGuideline. A change to
 * any of these fields makes Epoxy treat the row as changed.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class MergedRoomCreationItem_
        extends MergedRoomCreationItem
        implements GeneratedModel<MergedRoomCreationItem$Holder> {
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Unlike id(CharSequence), this returns nothing, so it cannot be chained.
     */
    public final void idFromString(String s) {
        super.id(s);
    }

    @Override
    public MergedRoomCreationItem$Holder createNewHolder() {
        return new MergedRoomCreationItem$Holder();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, MergedRoomCreationItem$Holder object, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public void handlePostBind(MergedRoomCreationItem$Holder object, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MergedRoomCreationItem$Holder holder) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MergedRoomCreationItem$Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(MergedRoomCreationItem$Holder holder) {
        super.unbind(holder);
    }

    public String toString() {
        // Lists the same fields that equals compares, so two printed models show which field makes
        // them differ.
        return "MergedRoomCreationItem_{attributes=" + this.getAttributes() + ", highlighted=" + this.highlighted + ", highlightNonce=" + this.highlightNonce + ", profileColorGeneration=" + this.profileColorGeneration + ", leftGuideline=" + this.leftGuideline + "}" + super.toString();
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MergedRoomCreationItem_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        MergedRoomCreationItem_ other = (MergedRoomCreationItem_) object;
        // getAttributes() is dereferenced directly here, so it must be non-null whenever models
        // are compared.
        if (!this.getAttributes().equals(other.getAttributes())) {
            return false;
        }
        if (this.highlighted != other.highlighted) {
            return false;
        }
        // Changing only the nonce while highlighted stays the same still makes the models unequal,
        // which forces a rebind.
        if (this.highlightNonce != other.highlightNonce) {
            return false;
        }
        if (this.profileColorGeneration != other.profileColorGeneration) {
            return false;
        }
        return this.leftGuideline == other.leftGuideline;
    }

    public int hashCode() {
        int n2 = super.hashCode() * 28629151;
        // Each long is folded as (int)(x ^ x >>> 32). For example, highlightNonce = (1L << 32) | 5
        // gives 5 ^ 1 = 4. Each term is then mixed by multiplying by 31, and any overflow wraps.
        return ((((this.getAttributes().hashCode() + n2) * 31 + (this.highlighted ? 1 : 0)) * 31 + (int)(this.highlightNonce ^ this.highlightNonce >>> 32)) * 31 + (int)(this.profileColorGeneration ^ this.profileColorGeneration >>> 32)) * 31 + this.leftGuideline;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int n) {
        throw null;
    }
}
