/*
 * Epoxy model for a row inflated from item_autocomplete_more_result, with the layout fixed in the
 * constructor. It holds no fields of its own, so equality and hashing reduce to the parent's.
 * defaultId gives it the fixed id "more_result", so diffing sees the same row across updates. The
 * untyped visibility and unbind callbacks cast their argument to the row's holder and pass it to
 * the typed overloads.
 */
package im.vector.app.features.autocomplete.emoji;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class AutocompleteMoreResultItem_ extends VectorEpoxyModel
    implements GeneratedModel {

  public AutocompleteMoreResultItem_() {
    super(R.layout.item_autocomplete_more_result);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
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
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    // The cast assumes Epoxy passes only the holder made by createNewHolder; any other object
    // raises ClassCastException.
    onVisibilityStateChanged(visibilityState, (AutocompleteMoreResultItem$Holder) object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public final AutocompleteMoreResultItem_ defaultId() {
    // Every instance set up this way gets the same id, so two of them added in one build would
    // collide under Epoxy's id rules.
    super.id("more_result");
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new AutocompleteMoreResultItem$Holder();
  }

  @Override
  public final void unbind(Object object) {
    unbind((AutocompleteMoreResultItem$Holder) object);
  }

  @Override
  public final int hashCode() {
    // With no fields to mix in, the hash is just the parent's scaled by a constant.
    return super.hashCode() * 923521;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutocompleteMoreResultItem_)) return false;
    return super.equals(o);
  }

  @Override
  public final String toString() {
    return "AutocompleteMoreResultItem_{"+
        "}" + super.toString();
  }
}
