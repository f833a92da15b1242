/*
 * Describes one editable homeserver url row in an Epoxy list: it holds the url object, whether the
 * row can be deleted, whether the url is in use, and callbacks for editing and deleting. bind()
 * copies the url into the text field and attaches a watcher that writes typed text back into the
 * same EditableHomeserverUrl; it also shows or hides the in-use label and the delete button.
 * unbind() removes that watcher. equals() and hashCode() compare the url and the flags, but for
 * the callbacks they check only whether each one is set. url must be set before the row is added
 * or bound, because getUrl() throws while it is null.
 */
package im.vector.app.features.settings.homeserver;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.properties.ReadOnlyProperty;
import im.vector.app.core.epoxy.ClickListenerKt;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.imagepack.edit.DoneEditorActionListener;
import im.vector.app.features.roomprofile.acl.EditableRowTextWatcher;
import im.voyage.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A [VectorEpoxyModel] to display an editable homeserver url.
 */
public final class HomeserverUrlEditItem_ extends VectorEpoxyModel implements GeneratedModel {
  public EditableHomeserverUrl url;

  /**
   * Defaults to true, so the delete button shows unless a caller turns it off.
   */
  public boolean deletable = true;

  public boolean inUse;

  public Function0 onEdited;

  public Function1 onDeleteClick;

  public HomeserverUrlEditItem_() {
    super(R.layout.item_homeserver_url_edit);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(VectorEpoxyHolder holder) {
    bind((HomeserverUrlEditItem$Holder) holder);
  }

  @Override
  public final void bind(Object holder) {
    bind((HomeserverUrlEditItem$Holder) holder);
  }

  public final void bind(HomeserverUrlEditItem$Holder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ReadOnlyProperty deleteDelegate = holder.delete$delegate;
    // The previous watcher is removed before setText, so writing the bound value into a recycled
    // field does not echo back into some url or fire an edit callback.
    holder.getField().removeTextChangedListener(holder.watcher);
    // The text is replaced only when it differs, so rebinding the same value leaves the cursor and
    // any selection where they are.
    if (!Intrinsics.areEqual(holder.getField().getText().toString(), getUrl().value)) {
      holder.getField().setText(getUrl().value);
    }
    EditableHomeserverUrl currentUrl = getUrl();
    // Writes edits back into the url and notifies onEdited
    holder.watcher = new EditableRowTextWatcher(currentUrl, 1, this);
    holder.getField().addTextChangedListener(holder.watcher);
    holder.getField().setOnEditorActionListener(new DoneEditorActionListener(1));
    ReadOnlyProperty inUseDelegate = holder.inUse$delegate;
    KProperty[] properties = HomeserverUrlEditItem$Holder.$$delegatedProperties;
    ((TextView) inUseDelegate.getValue(holder, properties[1])).setVisibility(inUse ? View.VISIBLE : View.GONE);
    ((ImageButton) deleteDelegate.getValue(holder, properties[2])).setVisibility(deletable ? View.VISIBLE : View.GONE);
    // The listener is attached whether or not the button is visible; hiding the button is what
    // stops clicks when deletable is false.
    ClickListenerKt.onClick((ImageButton) deleteDelegate.getValue(holder, properties[2]), onDeleteClick);
  }

  @Override
  public final void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(Object o) {
    HomeserverUrlEditItem$Holder holder = (HomeserverUrlEditItem$Holder) o;
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Dropping the watcher here stops a recycled field from writing into this row's url after it
    // leaves the screen.
    holder.getField().removeTextChangedListener(holder.watcher);
    holder.watcher = null;
    super.unbind(holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    onVisibilityStateChanged(visibilityState, (HomeserverUrlEditItem$Holder) holder);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new HomeserverUrlEditItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeserverUrlEditItem_)) return false;
    if (!super.equals(o)) return false;
    HomeserverUrlEditItem_ that = (HomeserverUrlEditItem_) o;
    // EditableHomeserverUrl does not override equals, so two rows match only when they hold the
    // same url object; editing its value does not change equality or the hash.
    if (!getUrl().equals(that.getUrl())) return false;
    if ((deletable) != that.deletable) {
      return false;
    }
    if ((inUse) != that.inUse) {
      return false;
    }
    // A callback counts only as set or null, so a new callback instance on its own does not mark
    // the row as changed.
    if ((onDeleteClick == null) != (that.onDeleteClick == null)) {
      return false;
    }
    if ((onEdited == null) != (that.onEdited == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example with base hash 0, url hash h, deletable true, inUse false and both callbacks set: h,
    // then 31h+1, then 961h+31, then 29791h+962, then 923521h+29823, with int overflow wrapping
    // silently.
    int result = super.hashCode() * 28629151;
    result = getUrl().hashCode() + result;
    result = 31 * result + (deletable ? 1 : 0);
    result = 31 * result + (inUse ? 1 : 0);
    result = 31 * result + (onDeleteClick != null ? 1 : 0);
    result = 31 * result + (onEdited != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HomeserverUrlEditItem_{" + "url=" + getUrl() + ", deletable=" + deletable + ", inUse=" + inUse + "}" + super.toString();
  }

  public final EditableHomeserverUrl getUrl() {
    EditableHomeserverUrl url = this.url;
    if (url == null) {
      // This call throws UninitializedPropertyAccessException, so the throw after it only closes
      // the branch.
      Intrinsics.throwUninitializedPropertyAccessException("url");
      throw null;
    }
    return url;
  }

  public final HomeserverUrlEditItem_ id(long id) {
    // This overload returns the concrete type so that setters can be chained after it.
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  // The layout is fixed by the constructor
  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw null;
  }
}
