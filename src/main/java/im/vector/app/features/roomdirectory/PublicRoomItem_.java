/*
 * Epoxy-generated model for one public room row. It checks that the model is not changed between
 * being added and being bound, creates its view holder, and bases equality and hashing on the
 * displayed fields so Epoxy can tell which rows changed. Listeners count only by whether they are
 * present, so replacing one listener with another does not mark a row as changed.
 */
package im.vector.app.features.roomdirectory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class PublicRoomItem_ extends PublicRoomItem implements GeneratedModel {

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int position) {
    PublicRoomItem$Holder holder = (PublicRoomItem$Holder) obj;
    // Fails if the model's state differs from the state recorded when it was added, which catches
    // edits made after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(Object obj, int position) {
    PublicRoomItem$Holder holder = (PublicRoomItem$Holder) obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final EpoxyModel<PublicRoomItem$Holder> layout(int layout) {
    // This model does not support changing its layout, and any call throws a NullPointerException.
    throw null;
  }

  @Override
  public final EpoxyModel<PublicRoomItem$Holder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PublicRoomItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

    @Override
    public final EpoxyHolder createNewHolder() {
      return new PublicRoomItem$Holder();
    }
    @Override
    public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the model's state at add time, which the bind checks above compare against.
      addWithDebugValidation(controller);
    }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, PublicRoomItem$Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PublicRoomItem$Holder object) {
  }

  @Override
  public final void unbind(PublicRoomItem$Holder holder) {
      super.unbind(holder);
  }

  @Override
  public final String toString() {
    return "PublicRoomItem_{"
        + "avatarRenderer=" + getAvatarRenderer()
        + ", matrixItem=" + getMatrixItem()
        + ", roomAlias=" + roomAlias
        + ", roomTopic=" + roomTopic
        + ", nbOfMembers=" + nbOfMembers
        + ", joinState=" + joinState
        + "}" 
        + super.toString();
  }

  @Override
  public final int hashCode() {
    // 31^4: the base model fields ahead of avatarRenderer all hash to zero
    int result = super.hashCode() * 923521;
    result = 31 * result + (getAvatarRenderer() != null ? getAvatarRenderer().hashCode() : 0);
    result = 31 * result + (getMatrixItem() != null ? getMatrixItem().hashCode() : 0);
    result = 31 * result + (roomAlias != null ? roomAlias.hashCode() : 0);
    result = 31 * result + (roomTopic != null ? roomTopic.hashCode() : 0);
    // The member count is a primitive and is added directly; for example, 5 members add 5 after
    // the multiply by 31.
    result = 31 * result + nbOfMembers;
    result = 31 * result + (joinState != null ? joinState.hashCode() : 0);
    // Each listener adds only 1 or 0, so two different non-null listeners hash the same, which
    // matches equals below.
    result = 31 * result + (globalListener != null ? 1 : 0);
    result = 31 * result + (joinListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PublicRoomItem_)) return false;
    // Base model fields such as the id are compared first.
    if (!super.equals(o)) return false;

    PublicRoomItem_ that = (PublicRoomItem_) o;
    if (getAvatarRenderer() != null ? !getAvatarRenderer().equals(that.getAvatarRenderer()) : that.getAvatarRenderer() != null) return false;
    if (getMatrixItem() != null ? !getMatrixItem().equals(that.getMatrixItem()) : that.getMatrixItem() != null) return false;
    if (roomAlias != null ? !roomAlias.equals(that.roomAlias) : that.roomAlias != null) return false;
    if (roomTopic != null ? !roomTopic.equals(that.roomTopic) : that.roomTopic != null) return false;
    if (nbOfMembers != that.nbOfMembers) return false;
    if (joinState != null ? !joinState.equals(that.joinState) : that.joinState != null) return false;
    // Listeners match when both are null or both are set, mirroring the hash.
    if ((globalListener == null) != (that.globalListener == null)) return false;
    if ((joinListener == null) != (that.joinListener == null)) return false;
    return true;
  }
}
