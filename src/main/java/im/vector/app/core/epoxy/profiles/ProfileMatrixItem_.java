/*
 * Describes the plain profile row as an Epoxy model with no fields beyond those it inherits. Its
 * holder entry points cast to ProfileMatrixItem.Holder and forward to the parent's typed handlers.
 * equals and hashCode cover the avatar renderer, the matrix item, the editable flag and the
 * verification level, and they count the click listener only as set or unset. addTo registers the
 * model so that the bind hooks can detect changes made after it was added.
 */
package im.vector.app.core.epoxy.profiles;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel;

/**
 * Final, so the equality and hash rules here apply to every instance.
 */
public final class ProfileMatrixItem_ extends ProfileMatrixItem implements GeneratedModel {
    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        // Returns this so id calls can be chained, typed as EpoxyModel.
        super.id(charSequence);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Fails at position i if a hashed field changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Fails if the model was changed after addTo but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Example with super.hashCode() = 3: 3 * 28629151 = 85887453. The avatar renderer's hash
        // is added next, then the sum is multiplied by 31. Overflow wraps without error.
        int hashCode = super.hashCode() * 28629151;
        int hashCode2 = getAvatarRenderer().hashCode();
        int hashCode3 = (((getMatrixItem().hashCode() + ((hashCode + hashCode2) * 31)) * 31) + (this.editable ? 1 : 0)) * 31;
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        // A set listener adds 1 and a null one adds 0, so listener identity never changes the
        // hash.
        return ((((hashCode3 + (userVerificationLevel != null ? userVerificationLevel.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0)));
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returns the concrete type for chaining with a String id.
     */
    public final ProfileMatrixItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
    }

    @Override
    public final String toString() {
        // clickListener is left out; the parent's text follows the braces.
        return "ProfileMatrixItem_{avatarRenderer=" + getAvatarRenderer() + ", matrixItem=" + getMatrixItem()
                + ", editable=" + this.editable + ", userVerificationLevel=" + this.userVerificationLevel + "}"
                + super.toString();
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileMatrixItem_)) {
            return false;
        }
        // Base state such as the id must match before the row fields are checked.
        if (!super.equals(obj)) {
            return false;
        }
        ProfileMatrixItem_ profileMatrixItem_ = (ProfileMatrixItem_) obj;
        profileMatrixItem_.getClass();
        getAvatarRenderer();
        if (!getAvatarRenderer().equals(profileMatrixItem_.getAvatarRenderer())) {
            return false;
        }
        getMatrixItem();
        // The matrix item and the editable flag share one check; either mismatch returns false.
        if (!getMatrixItem().equals(profileMatrixItem_.getMatrixItem()) || this.editable != profileMatrixItem_.editable) {
            return false;
        }
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        if (userVerificationLevel == null ? profileMatrixItem_.userVerificationLevel != null : !userVerificationLevel.equals(profileMatrixItem_.userVerificationLevel)) {
            return false;
        }
        // True only when both listeners are null or both are set, regardless of which listener.
        if ((this.clickListener == null) == (profileMatrixItem_.clickListener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // A new shared-row holder is made each time Epoxy asks.
        return new ProfileMatrixItem.Holder();
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Casts, then forwards to the parent's typed handler. A holder of another class throws
        // ClassCastException.
        onVisibilityStateChanged(i, (ProfileMatrixItem.Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        // Cast-and-forward to the parent's typed unbind.
        unbind((ProfileMatrixItem.Holder) obj);
    }
}
