/*
 * Describes a profile list row as an Epoxy model that adds a presence indicator to the power-level
 * row. The indicator is driven by two fields, showPresence and userPresence. Binding runs the
 * parent bind first and then renders presence on the holder's presence view. The untyped holder
 * entry points cast to ProfileMatrixItem.Holder and forward to the typed bind or unbind. Two
 * models are equal only if they agree on both presence fields and every inherited field. The one
 * exception is the click listener, where only whether it is set counts. addTo records the model's
 * state, and the bind hooks then check that nothing changed after it was added.
 */
package im.vector.app.core.epoxy.profiles;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.ui.views.PresenceStateImageView;

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel;
import org.gallarel.android.sdk.api.session.presence.model.UserPresence;

/**
 * Declared final, so no subclass can alter equality, hashing or binding.
 */
public final class ProfileMatrixItemWithPowerLevelWithPresence_
        extends ProfileMatrixItemWithPowerLevel
        implements GeneratedModel {
    /**
     * Defaults to true, so presence is rendered unless the caller turns it off. The value is
     * handed unchanged to the presence view's render call.
     */
    public boolean showPresence = true;
    /**
     * May be null. equals and hashCode handle null, and render receives it as is.
     */
    public UserPresence userPresence;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The parent adds the model first. The debug registration then records its state, so the
        // later validate calls can detect any change made afterwards.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns this concrete type rather than EpoxyModel, so calls can be chained without a cast.
     */
    public final ProfileMatrixItemWithPowerLevelWithPresence_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Fails with the given message, at that adapter position, if a field that affects the hash
        // changed while the holder was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        ProfileMatrixItem.Holder holder = (ProfileMatrixItem.Holder) obj;
        // Runs before bind and catches changes made between addTo and binding. Changing a field
        // after adding the model therefore fails here, not silently.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // A new, empty holder is made whenever Epoxy needs one. It is the same holder type the
        // parent row uses, and it also holds the presence view.
        return new ProfileMatrixItem.Holder();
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
    public final void bind(ProfileMatrixItem.Holder holder) {
        // Throws at once on a null holder, before any view is touched.
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The parent fills in the shared row views first. The presence view is then looked up
        // through the holder's property delegate, and index 4 selects that property's metadata
        // entry. render receives both presence fields.
        super.bind(holder);
        ((PresenceStateImageView) holder.presenceImageView$delegate.getValue(holder,
                ProfileMatrixItem.Holder.$$delegatedProperties[4]))
                .render(this.showPresence, this.userPresence);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileMatrixItemWithPowerLevelWithPresence_)) {
            return false;
        }
        // The parent check comes first, so ids and other base state must match before any field
        // here is compared.
        if (!super.equals(obj)) {
            return false;
        }
        ProfileMatrixItemWithPowerLevelWithPresence_ profileMatrixItemWithPowerLevelWithPresence_ =
                (ProfileMatrixItemWithPowerLevelWithPresence_) obj;
        profileMatrixItemWithPowerLevelWithPresence_.getClass();
        if (this.showPresence != profileMatrixItemWithPowerLevelWithPresence_.showPresence) {
            return false;
        }
        UserPresence userPresence = this.userPresence;
        // Null-safe comparison: two null presences are equal, and a null never equals a non-null.
        if (userPresence == null ? profileMatrixItemWithPowerLevelWithPresence_.userPresence != null
                : !userPresence.equals(profileMatrixItemWithPowerLevelWithPresence_.userPresence)) {
            return false;
        }
        getAvatarRenderer();
        if (!getAvatarRenderer().equals(profileMatrixItemWithPowerLevelWithPresence_.getAvatarRenderer())) {
            return false;
        }
        getMatrixItem();
        if (!getMatrixItem().equals(profileMatrixItemWithPowerLevelWithPresence_.getMatrixItem())) {
            return false;
        }
        if (this.editable != profileMatrixItemWithPowerLevelWithPresence_.editable) {
            return false;
        }
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        if (userVerificationLevel == null ? profileMatrixItemWithPowerLevelWithPresence_.userVerificationLevel != null
                : !userVerificationLevel.equals(profileMatrixItemWithPowerLevelWithPresence_.userVerificationLevel)) {
            return false;
        }
        // Only whether a listener is set counts. Two different non-null listeners compare equal,
        // so swapping one listener for another alone does not make the model unequal.
        if ((this.clickListener == null) != (profileMatrixItemWithPowerLevelWithPresence_.clickListener == null)) {
            return false;
        }
        if (this.ignoredUser != profileMatrixItemWithPowerLevelWithPresence_.ignoredUser) {
            return false;
        }
        CharSequence charSequence = this.powerLevelLabel;
        if (charSequence == null ? profileMatrixItemWithPowerLevelWithPresence_.powerLevelLabel != null
                : !charSequence.equals(profileMatrixItemWithPowerLevelWithPresence_.powerLevelLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with super.hashCode() = 1 and showPresence true: (28629151 + 1) * 31 =
        // 887503712. Each later field is then added in and the total multiplied by 31. int
        // overflow wraps without error.
        int hashCode = ((super.hashCode() * 28629151) + (this.showPresence ? 1 : 0)) * 31;
        UserPresence userPresence = this.userPresence;
        int i = 0;
        int hashCode2 = (((((getAvatarRenderer().hashCode() + ((hashCode + (userPresence != null ? userPresence.hashCode() : 0))
                * 31)) * 31) + getMatrixItem().hashCode()) * 31) + (this.editable ? 1 : 0)) * 31;
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        // As in equals, the listener adds only 1 or 0, so listener identity never affects the
        // hash.
        int hashCode3 = (((((hashCode2 + (userVerificationLevel != null ? userVerificationLevel.hashCode() : 0))) * 31)
                + (this.clickListener != null ? 1 : 0)) * 31) + (this.ignoredUser ? 1 : 0);
        CharSequence charSequence = this.powerLevelLabel;
        if (charSequence != null) {
            i = charSequence.hashCode();
        }
        // A null powerLevelLabel adds 0, the same as an empty contribution.
        return (hashCode3 * 31) + i;
    }

    @Override
    public final String toString() {
        // Leaves out clickListener and appends the parent's text after the closing brace.
        return "ProfileMatrixItemWithPowerLevelWithPresence_{showPresence=" + this.showPresence + ", userPresence=" +
                this.userPresence + ", avatarRenderer=" + getAvatarRenderer() + ", matrixItem=" + getMatrixItem() +
                ", editable=" + this.editable + ", userVerificationLevel=" + this.userVerificationLevel +
                ", ignoredUser=" + this.ignoredUser + ", powerLevelLabel=" + ((Object) this.powerLevelLabel) + "}" +
                super.toString();
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        // Narrows the holder and forwards to the typed bind. A holder of another class throws
        // ClassCastException.
        bind((ProfileMatrixItem.Holder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Casts the holder and delegates to the parent's typed overload.
        onVisibilityStateChanged(i, (ProfileMatrixItem.Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        // Same cast-and-forward as bind; the typed unbind lives in the parent.
        unbind((ProfileMatrixItem.Holder) obj);
    }

    @Override
    public final void bind(Object obj) {
        // Entry point taking an untyped holder; it goes through the same typed bind as the other
        // overloads.
        bind((ProfileMatrixItem.Holder) obj);
    }
}
