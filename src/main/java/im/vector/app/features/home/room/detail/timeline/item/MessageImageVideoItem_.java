/*
 * Epoxy model for image and video rows: it supplies the holder, the id setters and the equality
 * Epoxy diffs on. equals and hashCode cover the attributes, media data, playable flag, highlight
 * state, profile color generation and left guideline, so a change to any of these makes Epoxy
 * rebind the row. The renderer counts only by whether it is set, so swapping one renderer for
 * another does not cause a rebind.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class MessageImageVideoItem_ extends MessageImageVideoItem implements GeneratedModel<MessageImageVideoItem$Holder> {
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash after the model is in the controller, so the pre-bind and post-bind
        // checks can spot later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new MessageImageVideoItem$Holder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, MessageImageVideoItem$Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(MessageImageVideoItem$Holder holder, int position) {
        // Fails if bind itself changed a field that feeds hashCode, such as mediaData, playable or
        // the highlight fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageImageVideoItem_)) return false;
        if (!super.equals(o)) return false;
        MessageImageVideoItem_ that = (MessageImageVideoItem_) o;
        if (attributes != null ? !attributes.equals(that.attributes) : that.attributes != null) return false;
        if ((imageContentRenderer == null) != (that.imageContentRenderer == null)) return false;
        if (mediaData != null ? !mediaData.equals(that.mediaData) : that.mediaData != null) return false;
        if (playable != that.playable) return false;
        if (highlighted != that.highlighted) return false;
        if (highlightNonce != that.highlightNonce) return false;
        if (profileColorGeneration != that.profileColorGeneration) return false;
        return leftGuideline == that.leftGuideline;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        // Adds 1 or 0, matching equals, which compares the renderer only by whether it is null.
        result = 31 * result + (imageContentRenderer != null ? 1 : 0);
        result = 31 * result + (mediaData != null ? mediaData.hashCode() : 0);
        result = 31 * result + (playable ? 1 : 0);
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (int) (highlightNonce ^ (highlightNonce >>> 32));
        result = 31 * result + (int) (profileColorGeneration ^ (profileColorGeneration >>> 32));
        return 31 * result + leftGuideline;
    }

    @Override
    public final String toString() {
        return "MessageImageVideoItem_{attributes=" + attributes + ", mediaData=" + mediaData + ", playable=" + playable + ", highlighted=" + highlighted + "}" + super.toString();
    }
}
