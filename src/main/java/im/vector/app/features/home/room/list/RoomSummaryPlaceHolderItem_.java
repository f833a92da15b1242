/*
 * Describes one placeholder row of the room list for Epoxy, inflating item_room_placeholder and
 * carrying a single flag, useSingleLineForLastEvent. When the controller adds the model, addTo
 * registers it and turns on debug validation. handlePreBind and handlePostBind then check that the
 * model was not changed after being added or during binding. The typed bind is where the flag
 * takes effect, and equals, hashCode and toString all include the flag, so Epoxy's diffing treats
 * models with different flags as changed.
 */
package im.vector.app.features.home.room.list;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

public final class RoomSummaryPlaceHolderItem_ extends VectorEpoxyModel
    implements GeneratedModel {

  /**
   * When true, bind limits the subtitle view to one line; when false, bind leaves the view as it
   * is.
   */
  public boolean useSingleLineForLastEvent;

  public RoomSummaryPlaceHolderItem_() {
    super(R.layout.item_room_placeholder);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(VectorEpoxyHolder holder) {
    // Routes the base-holder call to the typed bind below; any other holder type fails the cast
    // with a ClassCastException.
    bind((RoomSummaryPlaceHolderItem$Holder) holder);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new RoomSummaryPlaceHolderItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RoomSummaryPlaceHolderItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RoomSummaryPlaceHolderItem_ that = (RoomSummaryPlaceHolderItem_) o;
    return useSingleLineForLastEvent == that.useSingleLineForLastEvent;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    RoomSummaryPlaceHolderItem$Holder holder = (RoomSummaryPlaceHolderItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
    RoomSummaryPlaceHolderItem$Holder holder = (RoomSummaryPlaceHolderItem$Holder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // The base hash is multiplied by 31 to the fifth power, plus 1 for a true flag. A base hash of
    // 2 gives 57258302 when false and 57258303 when true, and int overflow simply wraps.
    return super.hashCode() * 28629151 + (useSingleLineForLastEvent ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    RoomSummaryPlaceHolderItem$Holder holder = (RoomSummaryPlaceHolderItem$Holder) object;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    onVisibilityStateChanged(visibilityState, (RoomSummaryPlaceHolderItem$Holder) object);
  }

  @Override
  public final String toString() {
    return "RoomSummaryPlaceHolderItem_{" +
        "useSingleLineForLastEvent=" + useSingleLineForLastEvent +
        "}" + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    unbind((RoomSummaryPlaceHolderItem$Holder) object);
  }

  @Override
  public final void bind(Object object) {
    bind((RoomSummaryPlaceHolderItem$Holder) object);
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public final void bind(RoomSummaryPlaceHolderItem$Holder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    if (useSingleLineForLastEvent) {
      ((TextView) holder.subtitleView$delegate.getValue(holder,
          RoomSummaryPlaceHolderItem$Holder.$$delegatedProperties[0])).setLines(1);
    }
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }
}
