/*
 * Describes a profile row as an Epoxy model that carries an ignored flag and an optional
 * power-level label on top of the base row. Every holder entry point casts to
 * ProfileMatrixItem.Holder and uses the parent's bind and unbind logic. equals and hashCode cover
 * both new fields and each inherited field, but the click listener counts only as set or unset.
 * addTo registers the model for debug validation, and the pre-bind and post-bind hooks then check
 * that its state is still the same as when it was added.
 */
package im.vector.app.core.epoxy.profiles;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel;

/**
 * Final, so equality and hashing cannot be changed by a subclass.
 */
public final class ProfileMatrixItemWithPowerLevel_ extends ProfileMatrixItemWithPowerLevel implements GeneratedModel {
    /**
     * Returns the concrete type so builder calls can continue without a cast.
     */
    public final ProfileMatrixItemWithPowerLevel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Fails at position i if a hashed field was changed while the holder was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Detects a change made after addTo but before binding; the message names that window.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Example with super.hashCode() = 2 and ignoredUser false: 2 * 28629151 * 31 = 1775007362.
        // The label hash is added next, or 0 when the label is null.
        int hashCode = ((super.hashCode() * 28629151) + (this.ignoredUser ? 1 : 0)) * 31;
        CharSequence charSequence = this.powerLevelLabel;
        int i = 0;
        if (charSequence != null) {
            i = charSequence.hashCode();
        }
        int hashCode2 = getAvatarRenderer().hashCode();
        // The avatar renderer and matrix item go in without null checks, so both getters must
        // return non-null values or hashing throws.
        int hashCode3 = (((getMatrixItem().hashCode() + ((hashCode2 + ((hashCode + i) * 31)) * 31)) * 31) + (this.editable ? 1 : 0)) * 31;
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        // Ends with 1 or 0 depending on whether a click listener is set, matching the null-only
        // check in equals.
        return ((hashCode3 + (userVerificationLevel != null ? userVerificationLevel.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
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
        // clickListener is not printed. The parent's description follows the braces.
        return "ProfileMatrixItemWithPowerLevel_{ignoredUser=" + this.ignoredUser + ", powerLevelLabel="
                + this.powerLevelLabel + ", avatarRenderer=" + getAvatarRenderer() + ", matrixItem=" + getMatrixItem()
                + ", editable=" + this.editable + ", userVerificationLevel=" + this.userVerificationLevel + "}"
                + super.toString();
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The parent adds the model first, and then its state is recorded for later validation.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileMatrixItemWithPowerLevel_)) {
            return false;
        }
        // Base state such as the id must match before fields of this class are checked.
        if (!super.equals(obj)) {
            return false;
        }
        ProfileMatrixItemWithPowerLevel_ profileMatrixItemWithPowerLevel_ = (ProfileMatrixItemWithPowerLevel_) obj;
        profileMatrixItemWithPowerLevel_.getClass();
        if (this.ignoredUser != profileMatrixItemWithPowerLevel_.ignoredUser) {
            return false;
        }
        CharSequence charSequence = this.powerLevelLabel;
        // Null-safe label check: two null labels are equal, and otherwise CharSequence.equals
        // decides.
        if (charSequence == null ? profileMatrixItemWithPowerLevel_.powerLevelLabel != null : !charSequence.equals(profileMatrixItemWithPowerLevel_.powerLevelLabel)) {
            return false;
        }
        getAvatarRenderer();
        if (!getAvatarRenderer().equals(profileMatrixItemWithPowerLevel_.getAvatarRenderer())) {
            return false;
        }
        getMatrixItem();
        // The matrix item and the editable flag are checked in one condition; either mismatch
        // makes the result false.
        if (!getMatrixItem().equals(profileMatrixItemWithPowerLevel_.getMatrixItem()) || this.editable != profileMatrixItemWithPowerLevel_.editable) {
            return false;
        }
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        if (userVerificationLevel == null ? profileMatrixItemWithPowerLevel_.userVerificationLevel != null : !userVerificationLevel.equals(profileMatrixItemWithPowerLevel_.userVerificationLevel)) {
            return false;
        }
        // Passes only when both listeners are null or both are set. Their identity is never
        // compared.
        if ((this.clickListener == null) == (profileMatrixItemWithPowerLevel_.clickListener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // A fresh holder of the shared row type is returned each time.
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
