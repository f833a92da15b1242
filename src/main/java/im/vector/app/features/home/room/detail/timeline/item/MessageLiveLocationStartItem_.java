/*
 * Describes one timeline row for the start of a live location share as an Epoxy model built on the
 * shared message item base. A controller adds it, Epoxy creates a
 * MessageLiveLocationStartItem$Holder for it, and the untyped bind, unbind and visibility-state
 * callbacks are cast to that holder and routed to typed overloads. The typed bind fills the common
 * message parts first, then draws a placeholder map sized by mapWidth and mapHeight and a bottom
 * banner, both styled by the message layout from the attributes. equals and hashCode decide when
 * Epoxy rebinds the row, and the pre- and post-bind checks fail if the model changed after it was
 * added.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout;
import im.voyage.app.R;

import kotlin.reflect.KProperty;

public final class MessageLiveLocationStartItem_ extends AbsMessageItem implements GeneratedModel {
  /**
   * mapHeight and mapWidth are passed to bindMap for the placeholder map, and both take part in
   * equals and hashCode, so a new size makes the model unequal and Epoxy rebinds the row.
   */
  public int mapHeight;

  public int mapWidth;

  public final GalleryGridBinder $$delegate_0 = GalleryGridBinder.INSTANCE;

  /**
   * movementMethod and the two reply fields below are compared in equals and hashCode only by
   * whether they are null, so swapping one non-null value for another leaves the model equal and
   * causes no rebind.
   */
  public android.text.method.MovementMethod movementMethod;

  public Object replyPreviewRetriever;

  public Object inReplyToClickCallback;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so Epoxy can record the model's state when it is added, which
    // handlePreBind and handlePostBind later check against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(VectorEpoxyHolder holder) {
    // The cast picks the typed bind overload rather than recursing into this one; a holder of any
    // other type throws ClassCastException.
    bind((MessageLiveLocationStartItem$Holder) holder);
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    return new MessageLiveLocationStartItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MessageLiveLocationStartItem_)) return false;
    if (!super.equals(o)) return false;
    MessageLiveLocationStartItem_ that = (MessageLiveLocationStartItem_) o;
    if (mapWidth != that.mapWidth) return false;
    if (mapHeight != that.mapHeight) return false;
    if (!getAttributes().equals(that.getAttributes())) return false;
    if ((movementMethod == null) != (that.movementMethod == null)) return false;
    if ((replyPreviewRetriever == null) != (that.replyPreviewRetriever == null)) return false;
    if ((inReplyToClickCallback == null) != (that.inReplyToClickCallback == null)) return false;
    if (highlighted != that.highlighted) return false;
    if (highlightNonce != that.highlightNonce) return false;
    if (profileColorGeneration != that.profileColorGeneration) return false;
    if (leftGuideline != that.leftGuideline) return false;
    return true;
  }

  @Override
  public final int getViewStubId() {
    return R.id.messageContentLiveLocationStartStub;
  }

  @Override
  public final void handlePostBind(Object objectToBind, int position) {
    // Fails through Epoxy if the model's state changed while it was being bound, with the adapter
    // position given for the report.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object objectToBind, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // Mixes in the same fields in the same order as equals, so equal models hash alike; the
    // null-compared references add 1 or 0 by presence, matching their null-only check in equals.
    int result = super.hashCode() * 28629151 + mapWidth;
    result = 31 * result + mapHeight;
    result = 31 * result + getAttributes().hashCode();
    result = 31 * result + (movementMethod != null ? 1 : 0);
    result = 31 * result + (replyPreviewRetriever != null ? 1 : 0);
    result = 31 * result + (inReplyToClickCallback != null ? 1 : 0);
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (int) (highlightNonce ^ (highlightNonce >>> 32));
    result = 31 * result + (int) (profileColorGeneration ^ (profileColorGeneration >>> 32));
    result = 31 * result + leftGuideline;
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    // Returns this model so setter calls can be chained; the id itself is kept by the Epoxy base.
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
    onVisibilityStateChanged(visibilityState, (MessageLiveLocationStartItem$Holder) holder);
  }

  @Override
  public final String toString() {
    return "MessageLiveLocationStartItem_{" +
        "mapWidth=" + mapWidth +
        ", mapHeight=" + mapHeight +
        ", attributes=" + getAttributes() +
        ", movementMethod=" + movementMethod +
        ", replyPreviewRetriever=" + replyPreviewRetriever +
        ", inReplyToClickCallback=" + inReplyToClickCallback +
        ", highlighted=" + highlighted +
        ", highlightNonce=" + highlightNonce +
        ", profileColorGeneration=" + profileColorGeneration +
        ", leftGuideline=" + leftGuideline +
        "}" + super.toString();
  }

  @Override
  public final void unbind(Object holder) {
    unbind((MessageLiveLocationStartItem$Holder) holder);
  }

  @Override
  public final void bind(Object holder) {
    bind((MessageLiveLocationStartItem$Holder) holder);
  }

  @Override
  public final EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final void bind(MessageLiveLocationStartItem$Holder holder) {
    // The common message parts are bound first through the AbsMessageItem$Holder overload, then
    // the map content specific to this row.
    bind((AbsMessageItem$Holder) holder);
    renderSendState(holder.getView(), null, null);
    // Metadata for the holder's delegated view properties; each lookup must pass the entry for the
    // view it reads, index 1 for the no-location map and index 0 for the banner.
    KProperty[] properties = MessageLiveLocationStartItem$Holder.$$delegatedProperties;
    ImageView noLocationMapImageView = (ImageView) holder.noLocationMapImageView$delegate.getValue(holder, properties[1]);
    TimelineMessageLayout messageLayout = getAttributes().informationData.messageLayout;
    // The map image gets mapWidth and mapHeight and the same message layout that the banner is
    // styled with below.
    GalleryGridBinder.INSTANCE.bindMap(noLocationMapImageView, mapWidth, mapHeight, messageLayout);
    ImageView bannerImageView = (ImageView) holder.bannerImageView$delegate.getValue(holder, properties[0]);
    GalleryGridBinder.INSTANCE.bindBottomBanner(bannerImageView, getAttributes().informationData.messageLayout);
  }
}
