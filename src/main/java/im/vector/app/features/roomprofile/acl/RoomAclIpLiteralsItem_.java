/*
 * Epoxy model for a single switch row. bind clears the switch's listener, sets its checked and
 * enabled state from the fields, then installs a listener that forwards each new state to
 * onChanged when one is set. checked starts as true, so an unset row shows as on. equals and
 * hashCode use checked, editable and whether onChanged is set.
 */
package im.vector.app.features.roomprofile.acl;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

import kotlin.jvm.functions.Function1;

public final class RoomAclIpLiteralsItem_ extends VectorEpoxyModel implements GeneratedModel {

  public boolean checked = true;

  public boolean editable;

  public Function1 onChanged;

  public RoomAclIpLiteralsItem_() {
    super(R.layout.item_room_acl_ip_literals);
  }

  @Override
  public EpoxyHolder createNewHolder() {
    return new RoomAclIpLiteralsItem$Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(final VectorEpoxyHolder holder) {
    bind((RoomAclIpLiteralsItem$Holder) holder);
  }

  @Override
  public void bind(final Object object) {
    bind((RoomAclIpLiteralsItem$Holder) object);
  }

  @Override
  public void unbind(final Object object) {
    unbind((RoomAclIpLiteralsItem$Holder) object);
  }

  public void bind(final RoomAclIpLiteralsItem$Holder holder) {
    // Clearing first stops a recycled switch's previous listener from firing when setChecked
    // changes its state.
    holder.getToggle().setOnCheckedChangeListener(null);
    holder.getToggle().setChecked(checked);
    holder.getToggle().setEnabled(editable);
    // onChanged is read at toggle time, so a null callback just drops the change, and isChecked is
    // boxed to Boolean for Function1.
    holder.getToggle().setOnCheckedChangeListener((button, isChecked) -> {
      Function1 onChanged = this.onChanged;
      if (onChanged != null) {
        onChanged.invoke(isChecked);
      }
    });
  }

  /**
   * Gives the fixed id "ip_literals" (EpoxyModel.id() is the id getter, hence the name), so two such rows in one controller would share an id.
   */
  public RoomAclIpLiteralsItem_ withFixedId() {
    super.id("ip_literals");
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel layout(int value1) {
    throw null;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RoomAclIpLiteralsItem_)) return false;
    if (!super.equals(o)) return false;
    RoomAclIpLiteralsItem_ that = (RoomAclIpLiteralsItem_) o;
    if (checked != that.checked) return false;
    if (editable != that.editable) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example: checked true, editable false, onChanged set gives ((h*31^5 + 1)*31 + 0)*31 + 1,
    // where h is super.hashCode().
    result = result + (checked ? 1 : 0);
    result = 31 * result + (editable ? 1 : 0);
    result = 31 * result + (onChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Object holder) {
    onVisibilityStateChanged(visibilityState, (RoomAclIpLiteralsItem$Holder) holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
  }

  @Override
  public String toString() {
    return "RoomAclIpLiteralsItem_{"
        + "checked=" + checked
        + ", editable=" + editable
        + "}"
        + super.toString();
  }
}
