/*
 * Epoxy model subclass that binds one custom emote row and adds the checks Epoxy expects. addTo
 * registers the model and then runs debug validation, and the pre-bind and post-bind hooks fail if
 * the model's state changed after it was added. equals and hashCode combine the parent's values
 * with the image, the resolved URL and whether a click listener is set, which is what Epoxy's
 * diffing compares to decide whether a row must be rebound. unbind cancels the row's image load
 * before the parent unbinds.
 */
package im.vector.app.features.autocomplete.emoji;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;

import im.vector.app.core.glide.GlideRequests;

public final class AutocompleteEmoteItem_ extends AutocompleteEmoteItem
    implements GeneratedModel {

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
  public final void onVisibilityStateChanged(int visibilityState, AutocompleteEmoteItem.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AutocompleteEmoteItem.Holder object) {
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

  public final AutocompleteEmoteItem_ id(String key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new AutocompleteEmoteItem.Holder();
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // getImage() is dereferenced without a null check, so the image must be set before the model
    // is hashed or compared.
    result = result + getImage().hashCode();
    result = 31 * result + (resolvedUrl != null ? resolvedUrl.hashCode() : 0);
    // Only whether a listener is present counts, so swapping one listener for another neither
    // changes the hash nor makes the models unequal.
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutocompleteEmoteItem_)) return false;
    if (!super.equals(o)) return false;

    AutocompleteEmoteItem_ that = (AutocompleteEmoteItem_) o;
    if (!getImage().equals(that.getImage())) {
      return false;
    }
    if (resolvedUrl != null ? !resolvedUrl.equals(that.resolvedUrl) : that.resolvedUrl != null) {
      return false;
    }
    return (onClickListener == null) == (that.onClickListener == null);
  }

  @Override
  public final String toString() {
    return "AutocompleteEmoteItem_{" +
        "image=" + getImage() +
        ", resolvedUrl=" + resolvedUrl +
        "}" + super.toString();
  }

  @Override
  public final void unbind(AutocompleteEmoteItem.Holder holder) {

    // Free up RAM
    ((GlideRequests) Glide.with(holder.getImage().getContext().getApplicationContext()))
        .clear(holder.getImage());

    super.unbind(holder);
  }
}
