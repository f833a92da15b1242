/*
 * Describes the heading row above the homeserver urls: a title taken from a string resource and a
 * refresh button that shows only when showRefresh is set. bind() sets the title text, toggles the
 * button and wires onRefreshClick to it. equals() and hashCode() use the title id, the flag, and
 * only whether a refresh callback exists, and the pre-bind and post-bind checks compare the row
 * against that state. withApiUrlTitleId() gives the row a fixed string id so that it keeps its
 * identity across rebuilds.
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
import im.voyage.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A [VectorEpoxyModel] to display a small heading for the homeserver urls section.
 */
public final class HomeserverUrlsItem_ extends VectorEpoxyModel implements GeneratedModel {
  /**
   * A string resource id passed to setText(int); an id that does not resolve makes bind fail when
   * the resource lookup throws.
   */
  public int titleResId;

  public boolean showRefresh;

  public Function1 onRefreshClick;

  public HomeserverUrlsItem_() {
    super(R.layout.item_settings_homeserver_urls);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(VectorEpoxyHolder holder) {
    bind((HomeserverUrlsItem$Holder) holder);
  }

  @Override
  public final void bind(Object holder) {
    bind((HomeserverUrlsItem$Holder) holder);
  }

  public final void bind(HomeserverUrlsItem$Holder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ReadOnlyProperty titleDelegate = holder.title$delegate;
    // Delegate index 0 is the title and index 1 is the refresh button, as the casts below use
    // them.
    KProperty[] properties = HomeserverUrlsItem$Holder.$$delegatedProperties;
    ((TextView) titleDelegate.getValue(holder, properties[0])).setText(titleResId);
    ReadOnlyProperty refreshDelegate = holder.refresh$delegate;
    ((ImageButton) refreshDelegate.getValue(holder, properties[1])).setVisibility(showRefresh ? View.VISIBLE : View.GONE);
    // The listener is attached even while the button is hidden; visibility alone decides whether
    // it can be tapped.
    ClickListenerKt.onClick((ImageButton) refreshDelegate.getValue(holder, properties[1]), onRefreshClick);
  }

  @Override
  public final void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(Object holder) {
    // Only casts the holder and forwards it, since this row has no watcher or other listener to
    // detach, unlike the url edit row.
    unbind((HomeserverUrlsItem$Holder) holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    onVisibilityStateChanged(visibilityState, (HomeserverUrlsItem$Holder) holder);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The debug add lets the pre-bind and post-bind checks detect changes made after the row was
    // added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new HomeserverUrlsItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeserverUrlsItem_)) return false;
    if (!super.equals(o)) return false;
    HomeserverUrlsItem_ that = (HomeserverUrlsItem_) o;
    if (titleResId != that.titleResId) {
      return false;
    }
    if ((showRefresh) != that.showRefresh) {
      return false;
    }
    // A callback counts only as set or null, so rebuilding the lambda alone does not count as a
    // change.
    if ((onRefreshClick == null) != (that.onRefreshClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example with base hash B, titleResId t, showRefresh true and a callback set: B*28629151+t =
    // r, then 31r+1, then 961r+32, with int overflow wrapping silently.
    int result = super.hashCode() * 28629151 + titleResId;
    result = 31 * result + (showRefresh ? 1 : 0);
    result = 31 * result + (onRefreshClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HomeserverUrlsItem_{" + "titleResId=" + titleResId + ", showRefresh=" + showRefresh + "}" + super.toString();
  }

  public final HomeserverUrlsItem_ withApiUrlTitleId() {
    // The fixed id "apiUrlTitle" lets the heading be matched across rebuilds; a second row given
    // the same id in one build would share it.
    super.id("apiUrlTitle");
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Overridden only to return this row; the base call stores the id.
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
