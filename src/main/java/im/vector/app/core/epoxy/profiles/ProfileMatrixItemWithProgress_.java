/*
 * Describes a profile row as an Epoxy model whose progress bar is shown or hidden by the
 * inProgress flag, drawn from a dedicated progress layout. It uses its own holder type. Each
 * holder entry point, including the one typed for the plain row holder, casts to
 * ProfileMatrixItemWithProgress.Holder and goes to one typed bind. That bind runs the base row
 * bind first and then sets the progress bar's visibility. equals and hashCode include inProgress
 * and the inherited row fields, but the click listener counts only as null or not.
 */
package im.vector.app.core.epoxy.profiles;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel;

/**
 * Extends the base row model directly rather than the plain row, so the holder and layout differ
 * from the other row models.
 */
public final class ProfileMatrixItemWithProgress_ extends BaseProfileMatrixItem implements GeneratedModel {
    /**
     * Defaults to true, so the progress bar is visible until the caller sets this to false.
     */
    public boolean inProgress = true;

    public ProfileMatrixItemWithProgress_() {
        // Passes the progress row layout to the parent, which is what gives this model a progress
        // bar view at all.
        super(R.layout.item_profile_matrix_item_progress);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the concrete type for chaining, taking a String id.
     */
    public final ProfileMatrixItemWithProgress_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ProfileMatrixItemWithProgress.Holder holder = (ProfileMatrixItemWithProgress.Holder) obj;
        // Fails at position i if a hashed field such as inProgress changed while the holder was
        // being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        ProfileMatrixItemWithProgress.Holder holder = (ProfileMatrixItemWithProgress.Holder) obj;
        // Catches a change made between addTo and bind, for example toggling inProgress after
        // adding the model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // Creates the progress-specific holder. The casts below depend on every holder being of
        // this type.
        return new ProfileMatrixItemWithProgress.Holder();
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        ProfileMatrixItemWithProgress.Holder holder = (ProfileMatrixItemWithProgress.Holder) obj;
    }

    public final void bind(ProfileMatrixItemWithProgress.Holder holder) {
        // Throws on a null holder before any view work starts.
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The shared avatar and name views are filled in first. The progress bar is then looked up
        // through the holder's property delegate, and index 0 selects that property's metadata. It
        // is set to 0 (View.VISIBLE) when inProgress is true and 8 (View.GONE) otherwise. GONE
        // also frees the space the bar would take.
        super.bind(holder);
        ((ProgressBar) holder.progress$delegate.getValue(holder,
                ProfileMatrixItemWithProgress.Holder.$$delegatedProperties[0]))
                .setVisibility(this.inProgress ? 0 : 8);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileMatrixItemWithProgress_)) {
            return false;
        }
        // Base state such as the id is compared first; a mismatch there returns false at once.
        if (!super.equals(obj)) {
            return false;
        }
        ProfileMatrixItemWithProgress_ profileMatrixItemWithProgress_ = (ProfileMatrixItemWithProgress_) obj;
        profileMatrixItemWithProgress_.getClass();
        // Two otherwise identical rows differing only in progress are unequal, so toggling the
        // flag leads to a rebind.
        if (this.inProgress != profileMatrixItemWithProgress_.inProgress) {
            return false;
        }
        getAvatarRenderer();
        if (!getAvatarRenderer().equals(profileMatrixItemWithProgress_.getAvatarRenderer())) {
            return false;
        }
        getMatrixItem();
        if (!getMatrixItem().equals(profileMatrixItemWithProgress_.getMatrixItem())) {
            return false;
        }
        if (this.editable != profileMatrixItemWithProgress_.editable) {
            return false;
        }
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        // Null-safe: two null verification levels match, and a null never equals a non-null level.
        if (userVerificationLevel == null ? profileMatrixItemWithProgress_.userVerificationLevel != null
                : !userVerificationLevel.equals(profileMatrixItemWithProgress_.userVerificationLevel)) {
            return false;
        }
        // Compares only whether a listener is set, not which listener it is.
        if ((this.clickListener == null) != (profileMatrixItemWithProgress_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with super.hashCode() = 1 and inProgress true: (28629151 + 1) * 31 = 887503712.
        // The avatar renderer's hash is added next, and int overflow wraps silently.
        int hashCode = ((super.hashCode() * 28629151) + (this.inProgress ? 1 : 0)) * 31;
        int hashCode2 = getAvatarRenderer().hashCode();
        int hashCode3 = (((((hashCode + hashCode2) * 31) + getMatrixItem().hashCode()) * 31) + (this.editable ? 1 : 0)) * 31;
        UserVerificationLevel userVerificationLevel = this.userVerificationLevel;
        // The listener adds only 1 or 0, in line with equals.
        return (((hashCode3 + (userVerificationLevel != null ? userVerificationLevel.hashCode() : 0)) * 31) +
                (this.clickListener != null ? 1 : 0));
    }

    @Override
    public final String toString() {
        // Prints inProgress and the inherited fields except clickListener, followed by the
        // parent's text.
        return "ProfileMatrixItemWithProgress_{inProgress=" + this.inProgress + ", avatarRenderer=" +
                getAvatarRenderer() + ", matrixItem=" + getMatrixItem() + ", editable=" + this.editable +
                ", userVerificationLevel=" + this.userVerificationLevel + "}" + super.toString();
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        // Narrows the holder to the progress type; a holder of another class throws
        // ClassCastException.
        bind((ProfileMatrixItemWithProgress.Holder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Casts, then forwards to the parent's typed visibility handler.
        onVisibilityStateChanged(i, (ProfileMatrixItemWithProgress.Holder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        // Cast-and-forward to the parent's typed unbind.
        unbind((ProfileMatrixItemWithProgress.Holder) obj);
    }

    @Override
    public final void bind(ProfileMatrixItem.Holder holder) {
        // Overrides the parent's typed bind so that plain-row callers also reach the progress
        // bind. A holder that is not the progress type throws ClassCastException here.
        bind((ProfileMatrixItemWithProgress.Holder) holder);
    }

    @Override
    public final void bind(Object obj) {
        // Untyped entry point, routed through the same progress bind.
        bind((ProfileMatrixItemWithProgress.Holder) obj);
    }
}
