/*
 * Describes a profile-list section row that shows only a title in item_profile_section. The caller
 * sets the title and adds the model to an Epoxy controller, and either bind overload then writes
 * the title into the holder's TextView. Both overloads do the same work, so it does not matter
 * which one Epoxy calls. Equality and hashing depend only on the base model and the title, and the
 * pre-bind and post-bind checks reject any change to title after adding. title must be assigned
 * before adding, because equals, hashCode, toString and bind all read it through getTitle, which
 * throws when it is null.
 */
package im.vector.app.core.epoxy.profiles;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class ProfileSectionItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Public so it can be set directly; null means unset and makes getTitle throw.
     */
    public String title;

    public ProfileSectionItem_() {
        super(R.layout.item_profile_section);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        // The cast throws ClassCastException if a holder for another row type is passed in.
        ProfileSectionItem$Holder sectionHolder = (ProfileSectionItem$Holder) holder;
        Intrinsics.checkNotNullParameter(sectionHolder, "holder");
        ((TextView) sectionHolder.sectionView$delegate.getValue(sectionHolder, ProfileSectionItem$Holder.$$delegatedProperties[0]))
                .setText(getTitle());
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new ProfileSectionItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProfileSectionItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProfileSectionItem_ that = (ProfileSectionItem_) o;
        // Comparing titles lets the controller's diff treat a renamed section as changed and
        // ignore rebuilt rows that are identical.
        if (!getTitle().equals(that.getTitle())) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        String title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        return title;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 1 and a title hash of 5 give 28629151 + 5 = 28629156; larger
        // products wrap on int overflow.
        int result = super.hashCode() * 28629151;
        return getTitle().hashCode() + result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (ProfileSectionItem$Holder) object);
    }

    @Override
    public final String toString() {
        return "ProfileSectionItem_{title=" + getTitle() + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        unbind((ProfileSectionItem$Holder) object);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * This typed overload keeps chained setup on the ProfileSectionItem_ type instead of falling
     * back to plain EpoxyModel.
     */
    public final ProfileSectionItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void bind(Object object) {
        ProfileSectionItem$Holder holder = (ProfileSectionItem$Holder) object;
        // Repeats the VectorEpoxyHolder overload step for step, so a change to one must be made in
        // both.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.sectionView$delegate.getValue(holder, ProfileSectionItem$Holder.$$delegatedProperties[0]))
                .setText(getTitle());
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw null;
    }
}
