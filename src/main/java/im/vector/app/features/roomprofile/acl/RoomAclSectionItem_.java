/*
 * Epoxy model for an ACL section header row with a title, an expand/collapse button and an
 * optional add button. title, expandDescription and addDescription must be set before bind,
 * equals, hashCode or toString, because their getters throw while they are null. bind sets the
 * text, visibility, content descriptions and icon, then attaches one listener class to both
 * buttons, told apart by an int. Callbacks count in equality only as set or unset.
 */
package im.vector.app.features.roomprofile.acl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class RoomAclSectionItem_ extends VectorEpoxyModel implements GeneratedModel {

  public String title;

  /**
   * Defaults to true, so a new section shows the expand_less icon.
   */
  public boolean expanded = true;

  /**
   * When false the add button is GONE, so it takes no space in the row.
   */
  public boolean addVisible;

  public String expandDescription;

  public String addDescription;

  public Function0 onExpandToggle;

  public Function0 onAdd;

  public RoomAclSectionItem_() {
    super(R.layout.item_room_acl_section);
  }

  /**
   * Throws UninitializedPropertyAccessException naming the property when unset; the next two
   * getters follow the same rule.
   */
  public final String getTitle() {
    String title = this.title;
    if (title == null) {
      Intrinsics.throwUninitializedPropertyAccessException("title");
      throw null;
    }
    return title;
  }

  public final String getExpandDescription() {
    String expandDescription = this.expandDescription;
    if (expandDescription == null) {
      Intrinsics.throwUninitializedPropertyAccessException("expandDescription");
      throw null;
    }
    return expandDescription;
  }

  public final String getAddDescription() {
    String addDescription = this.addDescription;
    if (addDescription == null) {
      Intrinsics.throwUninitializedPropertyAccessException("addDescription");
      throw null;
    }
    return addDescription;
  }

  @Override
  public EpoxyHolder createNewHolder() {
    return new RoomAclSectionItem$Holder();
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
    bind((RoomAclSectionItem$Holder) holder);
  }

  @Override
  public void bind(final Object object) {
    bind((RoomAclSectionItem$Holder) object);
  }

  @Override
  public void unbind(final Object object) {
    unbind((RoomAclSectionItem$Holder) object);
  }

  public void bind(final RoomAclSectionItem$Holder holder) {
    ReadOnlyProperty titleDelegate = holder.title$delegate;
    // The holder's delegated properties are indexed as used here: 0 is the title text and 1 is the
    // add button.
    KProperty[] properties = RoomAclSectionItem$Holder.$$delegatedProperties;
    ((TextView) titleDelegate.getValue(holder, properties[0])).setText(getTitle());
    ReadOnlyProperty addDelegate = holder.add$delegate;
    ((ImageButton) addDelegate.getValue(holder, properties[1])).setVisibility(addVisible ? View.VISIBLE : View.GONE);
    ((ImageButton) addDelegate.getValue(holder, properties[1])).setContentDescription(getAddDescription());
    holder.getExpand().setContentDescription(getExpandDescription());
    // Expanded shows ic_expand_less and collapsed shows ic_expand_more.
    int expandIcon = expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more;
    holder.getExpand()
        .setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(holder.getExpand().getContext(), expandIcon));
    ((ImageButton) addDelegate.getValue(holder, properties[1]))
        .setOnClickListener(new RoomAclSectionItemClickListener(this, 0));
    holder.getExpand().setOnClickListener(new RoomAclSectionItemClickListener(this, 1));
  }

  /**
   * Takes a String key and narrows the return type for chaining.
   */
  public RoomAclSectionItem_ id(String title) {
    super.id(title);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key2) {
    super.id(key2);
    return this;
  }

  @Override
  public EpoxyModel layout(int value1) {
    throw null;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RoomAclSectionItem_)) return false;
    if (!super.equals(o)) return false;
    RoomAclSectionItem_ that = (RoomAclSectionItem_) o;
    // Strings are compared by value, and any unset one makes equals throw through its getter.
    if (!getTitle().equals(that.getTitle())) return false;
    if (expanded != that.expanded) return false;
    if (addVisible != that.addVisible) return false;
    if (!getAddDescription().equals(that.getAddDescription())) return false;
    if (!getExpandDescription().equals(that.getExpandDescription())) return false;
    if ((onAdd == null) != (that.onAdd == null)) return false;
    if ((onExpandToggle == null) != (that.onExpandToggle == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // The title hash is added without a factor of 31 because result already carries 31^5.
    result = getTitle().hashCode() + result;
    result = 31 * result + (expanded ? 1 : 0);
    result = 31 * result + (addVisible ? 1 : 0);
    result = 31 * result + getAddDescription().hashCode();
    result = 31 * result + getExpandDescription().hashCode();
    result = 31 * result + (onAdd != null ? 1 : 0);
    result = 31 * result + (onExpandToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Object holder) {
    onVisibilityStateChanged(visibilityState, (RoomAclSectionItem$Holder) holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
  }

  @Override
  public String toString() {
    // Needs all three string properties set, since each is read through its throwing getter.
    return "RoomAclSectionItem_{"
        + "title=" + getTitle()
        + ", expanded=" + expanded
        + ", addVisible=" + addVisible
        + ", addDescription=" + getAddDescription()
        + ", expandDescription=" + getExpandDescription()
        + "}"
        + super.toString();
  }
}
