/*
 * Describes the row shown when a space directory filter matches nothing, inflating
 * item_space_directory_filter_no_results. The model has no fields of its own, so equality and
 * hashing defer to the base model. Binding and visibility events pass through with only Epoxy's
 * debug checks that the model is not changed after being added.
 */
package im.vector.app.features.home.room.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class SpaceDirectoryFilterNoResultsItem_ extends VectorEpoxyModel
    implements GeneratedModel {

  public SpaceDirectoryFilterNoResultsItem_() {
    super(R.layout.item_space_directory_filter_no_results);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new SpaceDirectoryFilterNoResultsItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpaceDirectoryFilterNoResultsItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no fields of its own, two instances are equal exactly when the base model says so.
    return true;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    SpaceDirectoryFilterNoResultsItem$Holder holder = (SpaceDirectoryFilterNoResultsItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
    SpaceDirectoryFilterNoResultsItem$Holder holder = (SpaceDirectoryFilterNoResultsItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // The base hash is multiplied by 31 to the fourth power, and no further fields contribute.
    return super.hashCode() * 923521;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    SpaceDirectoryFilterNoResultsItem$Holder holder = (SpaceDirectoryFilterNoResultsItem$Holder) object;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    onVisibilityStateChanged(visibilityState, (SpaceDirectoryFilterNoResultsItem$Holder) object);
  }

  @Override
  public final String toString() {
    return "SpaceDirectoryFilterNoResultsItem_{" +
        "}" + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    unbind((SpaceDirectoryFilterNoResultsItem$Holder) object);
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public final SpaceDirectoryFilterNoResultsItem_ defaultId() {
    // Every call uses the same fixed id, so this row keeps a stable identity across rebuilds and
    // Epoxy can diff it in place. Adding two of them in one build would give duplicate ids.
    super.id("no_results");
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }
}
