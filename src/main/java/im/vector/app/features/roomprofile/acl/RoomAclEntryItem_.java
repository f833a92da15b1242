/*
 * Epoxy model for one editable row of a room ACL list. It binds a RoomAclEntry's server text and
 * allow/deny state into the holder's text field and type button, and wires a text watcher and two
 * click listeners. Epoxy calls addTo, then handlePreBind, bind and handlePostBind, and later
 * unbind. The holder's watcher field is shared by bind and unbind, so a recycled holder keeps at
 * most this model's watcher. equals and hashCode compare the entry, editable, and only whether
 * each callback is set, so replacing a callback with another non-null one does not count as a
 * change.
 */
package im.vector.app.features.roomprofile.acl;

import android.content.res.ColorStateList;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.themes.ThemeUtils;
import im.voyage.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class RoomAclEntryItem_ extends VectorEpoxyModel implements GeneratedModel {

  /**
   * Must be set before bind, equals, hashCode or toString, because its getter throws while it is
   * null.
   */
  public RoomAclEntry entry;

  public boolean editable;

  /**
   * The callbacks take part in equality only as set or unset.
   */
  public Function2 onChanged;

  public Function0 onTypeChanged;

  public Function0 onDelete;

  public RoomAclEntryItem_() {
    super(R.layout.item_room_acl_entry);
  }

  /**
   * Throws UninitializedPropertyAccessException naming "entry" when unset, so callers never get
   * null back.
   */
  public final RoomAclEntry getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem() {
    RoomAclEntry entry = this.entry;
    if (entry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("entry");
      throw null;
    }
    return entry;
  }

  @Override
  public EpoxyHolder createNewHolder() {
    return new RoomAclEntryItem$Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
    // Epoxy compares the current hashCode with the one recorded when the model was added and
    // throws with this message if it differs.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on the controller so the pre- and post-bind checks have something
    // to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(final VectorEpoxyHolder holder) {
    bind((RoomAclEntryItem$Holder) holder);
  }

  @Override
  public void bind(final Object object) {
    bind((RoomAclEntryItem$Holder) object);
  }

  @Override
  public void unbind(final Object object) {
    RoomAclEntryItem$Holder holder = (RoomAclEntryItem$Holder) object;
    unbind(holder);
    // Detaching the watcher stops edits on a recycled view from reaching this model, and nulling
    // the field makes the next bind's removal a no-op.
    holder.getServer().removeTextChangedListener(holder.watcher);
    holder.watcher = null;
  }

  public void bind(final RoomAclEntryItem$Holder holder) {
    ReadOnlyProperty deleteDelegate = holder.delete$delegate;
    // The old watcher must be detached before setText, or the programmatic text change would be
    // reported as if the user had typed it.
    holder.getServer().removeTextChangedListener(holder.watcher);
    // Text is only replaced when it differs, so rebinding while the user types the same value does
    // not reset the cursor.
    if (!Intrinsics.areEqual(holder.getServer().getText().toString(),
        getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().server)) {
      holder.getServer().setText(getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().server);
    }
    // allowed picks the allow string, check icon and colorSecondary tint; otherwise it picks the
    // deny string, close icon and colorError.
    int typeContentDescriptionRes =
        getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().allowed ? R.string.room_acl_allow : R.string.room_acl_deny;
    holder.getType().setContentDescription(holder.getType().getContext().getString(typeContentDescriptionRes));
    int typeRes = getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().allowed
        ? R.drawable.ic_check_white_24dp : R.drawable.ic_close_24dp;
    holder.getType()
        .setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(holder.getType().getContext(), typeRes));
    int typeTintRes =
        getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().allowed ? R.attr.colorSecondary : R.attr.colorError;
    androidx.core.widget.ImageViewCompat.setImageTintList(holder.getType(), ColorStateList.valueOf(ThemeUtils.getColor(holder.getType().getContext(), typeTintRes)));
    // editable gates the text field, the type button and the delete button together.
    holder.getServer().setEnabled(editable);
    holder.getType().setEnabled(editable);
    holder.getType().setClickable(editable);
    KProperty[] properties = RoomAclEntryItem$Holder.$$delegatedProperties;
    // properties[2] is the delete button
    ((ImageButton) deleteDelegate.getValue(holder, properties[2])).setEnabled(editable);
    // The fresh watcher is attached only after the text is set, so it sees only later edits.
    holder.watcher = new EditableRowTextWatcher(this, 0, holder);
    holder.getServer().addTextChangedListener(holder.watcher);
    // The same listener class serves both buttons: the int is 0 for the type button and 1 for
    // delete.
    holder.getType().setOnClickListener(new RoomAclEntryItemClickListener(this, 0));
    ((ImageButton) deleteDelegate.getValue(holder, properties[2]))
        .setOnClickListener(new RoomAclEntryItemClickListener(this, 1));
  }

  /**
   * Narrows the return type so calls can be chained on this model.
   */
  public RoomAclEntryItem_ id(long id) {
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
    if (!(o instanceof RoomAclEntryItem_)) return false;
    if (!super.equals(o)) return false;
    RoomAclEntryItem_ that = (RoomAclEntryItem_) o;
    // The entry is compared with RoomAclEntry.equals, which also needs both entries set.
    if (!getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem()
        .equals(that.getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem())) return false;
    if (editable != that.editable) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    if ((onTypeChanged == null) != (that.onTypeChanged == null)) return false;
    if ((onDelete == null) != (that.onDelete == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // The entry hash is added without a factor of 31 because result already carries 31^5.
    result = getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().hashCode() + result;
    result = 31 * result + (editable ? 1 : 0);
    result = 31 * result + (onChanged != null ? 1 : 0);
    result = 31 * result + (onTypeChanged != null ? 1 : 0);
    result = 31 * result + (onDelete != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Object holder) {
    onVisibilityStateChanged(visibilityState, (RoomAclEntryItem$Holder) holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
  }

  @Override
  public String toString() {
    // Like equals and hashCode, this needs entry to be set.
    return "RoomAclEntryItem_{"
        + "entry=" + getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem()
        + ", editable=" + editable
        + "}"
        + super.toString();
  }
}
