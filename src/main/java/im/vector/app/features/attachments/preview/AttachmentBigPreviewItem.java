package im.vector.app.features.attachments.preview;

import android.util.Size;
import android.view.View;

import com.bumptech.glide.Glide;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

/**
 * One page of the big preview: the picture, pinch-zoomable, or a video's first frame that a tap
 * plays in place (only on the page shown now).
 */
public abstract class AttachmentBigPreviewItem extends VectorEpoxyModel {
    public ContentAttachmentData attachment;
    public boolean activePage;
    public boolean playbackAllowed = true;
    public boolean loopVideos;
    public boolean showInlineArt = true;
    public int waveformHeightPx;
    /** The size the attachment will be sent at, when it is to be scaled. */
    public Size targetSize;
    public VideoPlaybackListener playbackListener;

    public AttachmentBigPreviewItem() {
        super(R.layout.item_attachment_big_preview);
    }

    public final ContentAttachmentData getAttachment() {
        return attachment;
    }

    @Override
    public void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        super.bind(vectorEpoxyHolder);
        AttachmentBigPreviewItem$Holder holder = (AttachmentBigPreviewItem$Holder) vectorEpoxyHolder;
        holder.uri = attachment.getQueryUriAndroid();
        holder.loop = loopVideos;
        boolean isVideo = AttachmentPreviewChecksKt.isVideoEditable(attachment);
        holder.playGlyph.setVisibility(isVideo && playbackAllowed ? View.VISIBLE : View.GONE);
        holder.resetToThumbnail();
        if (showInlineArt || !AttachmentPreviewChecksKt.isAudioPreview(attachment)) {
            Glide.with(holder.bigImageView).load(attachment.getQueryUriAndroid()).into(holder.bigImageView);
        }
        holder.listener = playbackListener;
        holder.getView().setOnClickListener(isVideo && playbackAllowed && activePage ? v -> holder.togglePlayback() : null);
    }

    @Override
    public void unbind(VectorEpoxyHolder vectorEpoxyHolder) {
        AttachmentBigPreviewItem$Holder holder = (AttachmentBigPreviewItem$Holder) vectorEpoxyHolder;
        Glide.with(holder.bigImageView).clear(holder.bigImageView);
        holder.getView().setOnClickListener(null);
        super.unbind(vectorEpoxyHolder);
    }
}
