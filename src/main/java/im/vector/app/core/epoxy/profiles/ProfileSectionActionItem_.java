/*
 * Describes one profile-list row for an Epoxy controller: a section title plus an action icon that
 * can be switched on or off. The caller sets title, actionEnabled and actionClickListener and then
 * adds the model to a controller. Epoxy creates a ProfileSectionActionItem$Holder, and bind pushes
 * the fields into that holder's views. The pre-bind and post-bind hooks reject any change to the
 * fields after adding, so all setup must happen before addTo. title must be set before equals,
 * hashCode, toString or bind run, because each reads it through getTitle.
 */
package im.vector.app.core.epoxy.profiles;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;
import im.vector.app.core.epoxy.ClickListenerKt;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ProfileSectionActionItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Compared in equals and hashCode only by whether it is set, so replacing one listener with
     * another does not count as a change to the row.
     */
    public Function1 actionClickListener;
    /**
     * When false, bind disables the icon, draws it at 40% opacity and gives it no click handler.
     */
    public boolean actionEnabled;
    public String title;

    public ProfileSectionActionItem_() {
        super(R.layout.item_profile_section_with_action);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        bind((ProfileSectionActionItem$Holder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new ProfileSectionActionItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProfileSectionActionItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProfileSectionActionItem_ that = (ProfileSectionActionItem_) o;
        if (!getTitle().equals(that.getTitle())) {
            return false;
        }
        if (actionEnabled != that.actionEnabled) {
            return false;
        }
        return (actionClickListener == null)
                == (that.actionClickListener == null);
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when title was never
     * assigned.
     */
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
        // Runs right after bind and fails with this message if bind itself altered the model's
        // fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // With S as the scaled base hash plus the title's hash, an enabled row with a listener
        // yields (S*31+1)*31+1, that is S*961+32, and a disabled row with no listener yields
        // S*961.
        return ((getTitle().hashCode() + result) * 31 + (actionEnabled ? 1 : 0)) * 31
                + (actionClickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Left empty, so visibility percentages cause no work for this row.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (ProfileSectionActionItem$Holder) object);
    }

    @Override
    public final String toString() {
        // The listener is left out of the text, and reading the title here throws when it is
        // unset.
        return "ProfileSectionActionItem_{title=" + getTitle() + ", actionEnabled=" + actionEnabled + "}"
                + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        unbind((ProfileSectionActionItem$Holder) object);
    }

    @Override
    public final void bind(Object object) {
        bind((ProfileSectionActionItem$Holder) object);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final void bind(ProfileSectionActionItem$Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder resolves its views lazily through delegates: index 0 of the shared property
        // array is the section TextView and index 1 is the action ImageView.
        ReadOnlyProperty sectionView = holder.sectionView$delegate;
        KProperty[] properties = ProfileSectionActionItem$Holder.$$delegatedProperties;
        ((TextView) sectionView.getValue(holder, properties[0])).setText(getTitle());
        ReadOnlyProperty actionView = holder.actionView$delegate;
        ((ImageView) actionView.getValue(holder, properties[1])).setEnabled(actionEnabled);
        ((ImageView) actionView.getValue(holder, properties[1])).setAlpha(actionEnabled ? 1.0F : 0.4F);
        // A disabled action gets no click listener
        ClickListenerKt.onClick((ImageView) actionView.getValue(holder, properties[1]), actionEnabled ? actionClickListener : null);
    }

    /**
     * Every call gives the same fixed string id, so this row keeps its identity across controller
     * rebuilds; two instances in one build using it would share that id.
     */
    public final ProfileSectionActionItem_ defaultId() {
        super.id("section_personalization");
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw null;
    }
}
