/*
 * Epoxy model for a location message that declares no fields of its own: every field it compares
 * is inherited from AbsMessageLocationItem and the message base. It connects Epoxy's add, holder
 * creation, bind checks, visibility and unbind callbacks to MessageLocationItem$Holder, and
 * reports the messageContentLocationStub id, the same id that holder passes to its base. equals
 * and hashCode cover the location fields (URL, pin item, map size, pin provider, description)
 * together with the message attributes, which decides when Epoxy must rebind the row.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.voyage.app.R;

public final class MessageLocationItem_ extends AbsMessageLocationItem implements GeneratedModel {
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so Epoxy records the model's state on adding, which the pre- and
    // post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    // The holder created here is built with the same stub id that getViewStubId returns below.
    return new MessageLocationItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MessageLocationItem_)) return false;
    if (!super.equals(o)) return false;
    MessageLocationItem_ that = (MessageLocationItem_) o;
    // Attributes are compared by value; movementMethod, the reply fields and locationPinProvider
    // only by null-ness, so replacing one non-null provider with another does not make two models
    // unequal.
    if (!getAttributes().equals(that.getAttributes())) return false;
    if ((movementMethod == null) != (that.movementMethod == null)) return false;
    if ((replyPreviewRetriever == null) != (that.replyPreviewRetriever == null)) return false;
    if ((inReplyToClickCallback == null) != (that.inReplyToClickCallback == null)) return false;
    if (highlighted != that.highlighted) return false;
    if (highlightNonce != that.highlightNonce) return false;
    if (profileColorGeneration != that.profileColorGeneration) return false;
    if (leftGuideline != that.leftGuideline) return false;
    // locationUrl, pinMatrixItem and description use null-safe value equality: two nulls are
    // equal, and a null against a non-null is not.
    if (locationUrl != null ? !locationUrl.equals(that.locationUrl) : that.locationUrl != null) return false;
    if (pinMatrixItem != null ? !pinMatrixItem.equals(that.pinMatrixItem) : that.pinMatrixItem != null) return false;
    if (mapWidth != that.mapWidth) return false;
    if (mapHeight != that.mapHeight) return false;
    if ((locationPinProvider == null) != (that.locationPinProvider == null)) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    return true;
  }

  @Override
  public final int getViewStubId() {
    return R.id.messageContentLocationStub;
  }

  @Override
  public final void handlePostBind(Object objectToBind, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object objectToBind, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // Mirrors equals field by field and in the same order so equal models hash alike;
    // presence-only fields add 1 or 0.
    int result = super.hashCode() * 28629151 + getAttributes().hashCode();
    result = 31 * result + (movementMethod != null ? 1 : 0);
    result = 31 * result + (replyPreviewRetriever != null ? 1 : 0);
    result = 31 * result + (inReplyToClickCallback != null ? 1 : 0);
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (int) (highlightNonce ^ (highlightNonce >>> 32));
    result = 31 * result + (int) (profileColorGeneration ^ (profileColorGeneration >>> 32));
    result = 31 * result + leftGuideline;
    result = 31 * result + (locationUrl != null ? locationUrl.hashCode() : 0);
    result = 31 * result + (pinMatrixItem != null ? pinMatrixItem.hashCode() : 0);
    // Map size is added as raw ints: with the running value r, a 1200 by 600 map gives 31r + 1200
    // and then 31 times that plus 600, so swapping width and height changes the hash.
    result = 31 * result + (mapWidth);
    result = 31 * result + (mapHeight);
    result = 31 * result + (locationPinProvider != null ? 1 : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    // Nothing to notify.
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    // Casts to this row's holder so the typed visibility overload runs; any other holder type
    // throws ClassCastException.
    onVisibilityStateChanged(visibilityState, (MessageLocationItem$Holder) holder);
  }

  @Override
  public final String toString() {
    return "MessageLocationItem_{" +
        "attributes=" + getAttributes() +
        ", movementMethod=" + movementMethod +
        ", replyPreviewRetriever=" + replyPreviewRetriever +
        ", inReplyToClickCallback=" + inReplyToClickCallback +
        ", highlighted=" + highlighted +
        ", highlightNonce=" + highlightNonce +
        ", profileColorGeneration=" + profileColorGeneration +
        ", leftGuideline=" + leftGuideline +
        ", locationUrl=" + locationUrl +
        ", pinMatrixItem=" + pinMatrixItem +
        ", mapWidth=" + mapWidth +
        ", mapHeight=" + mapHeight +
        ", locationPinProvider=" + locationPinProvider +
        ", description=" + description +
        "}" + super.toString();
  }

  @Override
  public final void unbind(Object holder) {
    // Routes to the typed unbind for MessageLocationItem$Holder; a holder of another type throws
    // ClassCastException.
    unbind((MessageLocationItem$Holder) holder);
  }

  @Override
  public final EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
