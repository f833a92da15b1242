/*
 * Epoxy model for a text message row built on MessageTextItem, which Epoxy diffs, binds and
 * recycles through MessageTextItem$Holder. Besides routing untyped callbacks to typed overloads,
 * it decides the footer layout: the footer may overlay the content only when there are no body
 * segments, and reserving footer space is passed to a static helper on MessageTextItem. Unbinding
 * releases the holder first and then the link preview updater. equals and hashCode span the text,
 * rendering options, rich-content hooks and common message attributes, and the pre- and post-bind
 * checks fail if any of them changed after the model was added.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.features.home.room.detail.timeline.view.ScMessageBubbleWrapView;

public final class MessageTextItem_ extends MessageTextItem implements GeneratedModel {
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo so Epoxy can capture the state that handlePreBind and handlePostBind
    // validate.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean allowFooterOverlay(AbsBaseMessageItem$Holder holder, ScMessageBubbleWrapView view) {
    // Only plain messages without body segments let the footer overlay the content.
    return bodySegments == null;
  }

  @Override
  public final EpoxyHolder createNewHolder() {
    // Every untyped callback below casts to this holder type, so the holder created here must stay
    // a MessageTextItem$Holder.
    return new MessageTextItem$Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MessageTextItem_)) return false;
    if (!super.equals(o)) return false;
    MessageTextItem_ that = (MessageTextItem_) o;
    // Value-compared fields (message, binding options, preview retriever and callback, image
    // renderer, blocked message and its options) force a rebind when replaced by an unequal
    // object; the presence-only fields such as bodySegments, urlClickCallback and
    // mediaRevealManager do not, as long as they stay non-null.
    if (searchForPills != that.searchForPills) return false;
    if (message != null ? !message.equals(that.message) : that.message != null) return false;
    if (bindingOptions != null ? !bindingOptions.equals(that.bindingOptions) : that.bindingOptions != null) return false;
    if (useBigFont != that.useBigFont) return false;
    if (previewUrlRetriever != null ? !previewUrlRetriever.equals(that.previewUrlRetriever) : that.previewUrlRetriever != null) return false;
    if (previewUrlCallback != null ? !previewUrlCallback.equals(that.previewUrlCallback) : that.previewUrlCallback != null) return false;
    if (imageContentRenderer != null ? !imageContentRenderer.equals(that.imageContentRenderer) : that.imageContentRenderer != null) return false;
    if ((markwonPlugins == null) != (that.markwonPlugins == null)) return false;
    if (noticeStyle != that.noticeStyle) return false;
    // Only the presence of bodySegments is compared, which matches allowFooterOverlay, since that
    // method also reads only whether it is null.
    if ((bodySegments == null) != (that.bodySegments == null)) return false;
    if ((richFooter == null) != (that.richFooter == null)) return false;
    if ((richBodyRenderer == null) != (that.richBodyRenderer == null)) return false;
    if ((htmlPostProcessors == null) != (that.htmlPostProcessors == null)) return false;
    if ((urlClickCallback == null) != (that.urlClickCallback == null)) return false;
    if (blockedMessage != null ? !blockedMessage.equals(that.blockedMessage) : that.blockedMessage != null) return false;
    if (blockedBindingOptions != null ? !blockedBindingOptions.equals(that.blockedBindingOptions) : that.blockedBindingOptions != null) return false;
    if ((mediaRevealManager == null) != (that.mediaRevealManager == null)) return false;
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
  public final void handlePostBind(Object objectToBind, int position) {
    // Fails through Epoxy if the model's state changed during the bind, naming the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object objectToBind, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // Follows equals field by field and in the same order, so equal models hash alike;
    // presence-only references add 1 or 0.
    int result = super.hashCode() * 28629151 + (searchForPills ? 1 : 0);
    // message and blockedMessage contribute their hash field rather than a hashCode() call, and a
    // null one adds 0.
    result = 31 * result + (message != null ? message.hash : 0);
    result = 31 * result + (bindingOptions != null ? bindingOptions.hashCode() : 0);
    result = 31 * result + (useBigFont ? 1 : 0);
    result = 31 * result + (previewUrlRetriever != null ? previewUrlRetriever.hashCode() : 0);
    result = 31 * result + (previewUrlCallback != null ? previewUrlCallback.hashCode() : 0);
    result = 31 * result + (imageContentRenderer != null ? imageContentRenderer.hashCode() : 0);
    result = 31 * result + (markwonPlugins != null ? 1 : 0);
    result = 31 * result + (noticeStyle ? 1 : 0);
    result = 31 * result + (bodySegments != null ? 1 : 0);
    // richReplyHeader is always null and contributes nothing.
    result = 31 * result;
    result = 31 * result + (richFooter != null ? 1 : 0);
    result = 31 * result + (richBodyRenderer != null ? 1 : 0);
    result = 31 * result + (htmlPostProcessors != null ? 1 : 0);
    result = 31 * result + (urlClickCallback != null ? 1 : 0);
    result = 31 * result + (blockedMessage != null ? blockedMessage.hash : 0);
    result = 31 * result + (blockedBindingOptions != null ? blockedBindingOptions.hashCode() : 0);
    result = 31 * result + (mediaRevealManager != null ? 1 : 0);
    // The common message fields close the hash in the same order as the tail of equals.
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
    // Casting selects the typed visibility overload for MessageTextItem$Holder; any other holder
    // type throws ClassCastException.
    onVisibilityStateChanged(visibilityState, (MessageTextItem$Holder) holder);
  }

  @Override
  public final void reserveFooterSpace(AbsBaseMessageItem$Holder holder, int width, int height) {
    // Casts the holder and hands width and height to the static helper on MessageTextItem; a
    // holder of another type throws ClassCastException.
    MessageTextItem.reserveFooterSpace((MessageTextItem$Holder) holder, width, height);
  }

  @Override
  public final String toString() {
    return "MessageTextItem_{" +
        "searchForPills=" + searchForPills +
        ", message=" + message +
        ", bindingOptions=" + bindingOptions +
        ", useBigFont=" + useBigFont +
        ", previewUrlRetriever=" + previewUrlRetriever +
        ", previewUrlCallback=" + previewUrlCallback +
        ", imageContentRenderer=" + imageContentRenderer +
        ", markwonPlugins=" + markwonPlugins +
        ", noticeStyle=" + noticeStyle +
        ", bodySegments=" + bodySegments +
        ", richReplyHeader=null" +
        ", richFooter=" + richFooter +
        ", richBodyRenderer=" + richBodyRenderer +
        ", htmlPostProcessors=" + htmlPostProcessors +
        ", urlClickCallback=" + urlClickCallback +
        ", blockedMessage=" + blockedMessage +
        ", blockedBindingOptions=" + blockedBindingOptions +
        ", mediaRevealManager=" + mediaRevealManager +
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
  public final void unbind(Object o) {
    // Narrowing to MessageTextItem$Holder makes the next call pick the typed unbind overload
    // instead of recursing into this method.
    MessageTextItem$Holder holder = (MessageTextItem$Holder) o;
    unbind(holder);
    // The preview updater is released only after the holder's unbind returns; if that call throws,
    // this line is skipped.
    previewUrlViewUpdater.unbind();
  }

  @Override
  public final EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final void applyLayout(int layoutRes) {
    // Has the same effect as layout(int) but returns nothing instead of the model.
    super.layout(layoutRes);
  }
}
