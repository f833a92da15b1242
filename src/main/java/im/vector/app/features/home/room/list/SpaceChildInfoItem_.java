/*
 * Wraps SpaceChildInfoItem for Epoxy, adding value equality, hashing, id setters and view cleanup
 * for one space-child row. equals and hashCode cover the avatar renderer, matrix item, topic,
 * member count, the loading and suggested flags, both labels and the destructive flag, so a change
 * in any of them makes Epoxy rebind the row. Click listeners count only by presence, not identity.
 * unbind detaches the listeners and hands the avatar view to AvatarRenderer.clear before passing
 * the holder on to the typed unbind.
 */
package im.vector.app.features.home.room.list;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.features.home.AvatarRenderer;

public final class SpaceChildInfoItem_ extends SpaceChildInfoItem
    implements GeneratedModel {

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new SpaceChildInfoItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpaceChildInfoItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceChildInfoItem_ that = (SpaceChildInfoItem_) o;
    // getAvatarRenderer() and getMatrixItem() are called directly, so both must be non-null on
    // this model whenever equality is checked. Topic and the two labels, by contrast, are compared
    // null-safely.
    if (!getAvatarRenderer().equals(that.getAvatarRenderer())) {
      return false;
    }
    if (!getMatrixItem().equals(that.getMatrixItem())) {
      return false;
    }
    if (topic != null ? !topic.equals(that.topic) : that.topic != null) {
      return false;
    }
    if (memberCount != that.memberCount) {
      return false;
    }
    if (loading != that.loading) {
      return false;
    }
    if (suggested != that.suggested) {
      return false;
    }
    if (buttonLabel != null ? !buttonLabel.equals(that.buttonLabel) : that.buttonLabel != null) {
      return false;
    }
    if (errorLabel != null ? !errorLabel.equals(that.errorLabel) : that.errorLabel != null) {
      return false;
    }
    if (destructiveButton != that.destructiveButton) {
      return false;
    }
    // Only whether a listener is set is compared, so replacing a listener with a fresh instance on
    // each build does not by itself mark the model changed or trigger a rebind.
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      return false;
    }
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    SpaceChildInfoItem$Holder holder = (SpaceChildInfoItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
    SpaceChildInfoItem$Holder holder = (SpaceChildInfoItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // Folds in each field that equals compares, multiplying by 31 between steps. Booleans add 1 or
    // 0, and listeners add 1 only when set, which keeps hashCode consistent with equals.
    int _result = super.hashCode() * 28629151;
    _result = 31 * (_result + getAvatarRenderer().hashCode());
    _result = 31 * (_result + getMatrixItem().hashCode());
    _result = 31 * (_result + (topic != null ? topic.hashCode() : 0));
    _result = 31 * (_result + memberCount);
    _result = 31 * (_result + (loading ? 1 : 0));
    _result = 31 * (_result + (suggested ? 1 : 0));
    _result = 31 * (_result + (buttonLabel != null ? buttonLabel.hashCode() : 0));
    _result = 31 * (_result + (errorLabel != null ? errorLabel.hashCode() : 0));
    _result = 961 * (_result + (destructiveButton ? 1 : 0));
    _result = 31 * (_result + (itemClickListener != null ? 1 : 0));
    return _result + (buttonClickListener != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public final void id$8(String id) {
    super.id(id);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    SpaceChildInfoItem$Holder holder = (SpaceChildInfoItem$Holder) object;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    onVisibilityStateChanged(visibilityState, (SpaceChildInfoItem$Holder) object);
  }

  @Override
  public final String toString() {
    return "SpaceChildInfoItem_{" +
        "avatarRenderer=" + getAvatarRenderer() +
        ", matrixItem=" + getMatrixItem() +
        ", topic=" + topic +
        ", memberCount=" + memberCount +
        ", loading=" + loading +
        ", suggested=" + suggested +
        ", buttonLabel=" + buttonLabel +
        ", errorLabel=" + errorLabel +
        ", destructiveButton=" + destructiveButton +
        ", itemLongClickListener=null" +
        "}" + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    SpaceChildInfoItem$Holder holder = (SpaceChildInfoItem$Holder) object;
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Detaching both listeners keeps a recycled view from firing callbacks for the row it showed
    // before.
    holder.getRootView().setOnClickListener(null);
    holder.getRootView().setOnLongClickListener(null);
    getAvatarRenderer();
    // The avatar ImageView is taken from the holder's view delegate at property index 5 and handed
    // to AvatarRenderer.clear before the typed unbind below runs.
    AvatarRenderer.clear((ImageView) holder.avatarImageView$delegate.getValue(holder,
        SpaceChildInfoItem$Holder.$$delegatedProperties[5]));
    unbind(holder);
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Sets a string id and returns this model typed as SpaceChildInfoItem_, so setter calls can be
   * chained in the controller.
   */
  public final SpaceChildInfoItem_ id(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }
}
