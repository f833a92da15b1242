/*
 * Epoxy model for the full-size attachment preview page, adding the generated plumbing on top of
 * AttachmentBigPreviewItem. Debug validation records the model's state when it is added and checks
 * it again before and after binding, so a change made after adding fails fast. equals and hashCode
 * compare the attachment and display fields so Epoxy can tell when a page must be rebound. unbind
 * returns a recycled holder to a blank state: it hands back the fragment's video controls,
 * releases the player, shows the thumbnail again and clears any zoom or pan.
 */
package im.vector.app.features.attachments.preview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.databinding.FragmentAttachmentsPreviewBinding;
import im.vector.app.features.media.BigPreviewVideoRunnable;

public final class AttachmentBigPreviewItem_
        extends AttachmentBigPreviewItem
        implements GeneratedModel {

    /**
     * Registers with the controller, then turns on the state check that handlePreBind and
     * handlePostBind run later.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachmentBigPreviewItem_)) return false;
        if (!super.equals(o)) return false;
        AttachmentBigPreviewItem_ that = (AttachmentBigPreviewItem_) o;
        if (getAttachment().equals(that.getAttachment())) {
            if (this.activePage != that.activePage) {
                return false;
            }
            if (this.playbackAllowed != that.playbackAllowed) {
                return false;
            }
            if (this.loopVideos != that.loopVideos) {
                return false;
            }
            if (this.showInlineArt != that.showInlineArt) {
                return false;
            }
            if (this.waveformHeightPx != that.waveformHeightPx) {
                return false;
            }
            if (this.targetSize == null ? that.targetSize == null : this.targetSize.equals(that.targetSize)) {
                if (((this.playbackListener == null) != (that.playbackListener == null))) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Mirrors equals. The base hash is scaled by 31^5 and the attachment hash is added. Each
     * remaining field is then folded in with a factor of 31, and the listener adds only 1 or 0, so
     * equal models always hash alike.
     */
    @Override
    public final int hashCode() {
        // 31^5
        int result = super.hashCode() * 28629151;
        result = result + getAttachment().hashCode();
        result = 31 * result + (activePage ? 1 : 0);
        result = 31 * result + (playbackAllowed ? 1 : 0);
        result = 31 * result + (loopVideos ? 1 : 0);
        result = 31 * result + (showInlineArt ? 1 : 0);
        result = 31 * result + waveformHeightPx;
        result = 31 * result + (targetSize != null ? targetSize.hashCode() : 0);
        result = 31 * result + (playbackListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "AttachmentBigPreviewItem_{" + "attachment=" + getAttachment() + ", activePage=" + activePage + ", playbackAllowed=" + playbackAllowed + ", loopVideos=" + loopVideos + ", showInlineArt=" + showInlineArt + ", waveformHeightPx=" + waveformHeightPx + ", targetSize=" + targetSize + ", playbackListener=" + playbackListener + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) object;
        VideoPlaybackListener playbackListener = this.playbackListener;
        // Only a holder still wired to a listener, on a model that has a listener, can own the
        // fragment's video controls.
        if (holder.listener != null && playbackListener != null) {
            // Detach the fragment's video controls if they are still attached to this holder
            AttachmentsPreviewFragment fragment = (AttachmentsPreviewFragment) playbackListener;
            // The cast above requires the listener to be the preview fragment. The controls are
            // cleared only if this holder still owns them, since another page may already have
            // taken them over.
            if (fragment.videoControls == holder) {
                fragment.videoControls = null;
                View videoControls = ((FragmentAttachmentsPreviewBinding) fragment.getViews()).attachmentPreviewerVideoControls;
                // Posted to the controls view so the update runs on the UI thread after this
                // unbind has returned.
                videoControls.post(new BigPreviewVideoRunnable(fragment, 4, videoControls));
            }
        }
        // The holder is reset before reuse: it has no listener and no player, and it shows the
        // thumbnail instead of video.
        holder.listener = null;
        holder.releasePlayer();
        holder.resetToThumbnail();
        ZoomableImageView bigImageView = holder.getBigImageView();
        // Zoom and pan are reset and reapplied on both views so the next attachment bound here
        // starts unscaled.
        bigImageView.gesture.reset();
        bigImageView.applyMatrix();
        ZoomableTextureView videoView = holder.getVideoView();
        videoView.gesture.reset();
        videoView.applyMatrix();
        // Finishes with the holder-typed unbind overload.
        unbind(holder);
    }

    @Override
    public final EpoxyModel layout(int arg0) {
        throw null;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new AttachmentBigPreviewItem.Holder();
    }

    public final AttachmentBigPreviewItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object dataBindingHolder) {
        onVisibilityStateChanged(visibilityState, (AttachmentBigPreviewItem.Holder) dataBindingHolder);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }
}
