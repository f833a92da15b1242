/*
 * Epoxy model for one thumbnail of the strip. On bind it sets the click listener, loads the
 * attachment's uri through Glide, center-cropped, and shows the check mark only for the checked
 * item. Unbind clears both the Glide request and the click listener, so a recycled holder keeps
 * neither.
 */
package im.vector.app.features.attachments.preview;

import android.view.View;

import com.bumptech.glide.Glide;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

/**
 * One thumbnail of the strip under the preview; the current attachment's is marked.
 */
public abstract class AttachmentMiniaturePreviewItem extends VectorEpoxyModel {
    public ContentAttachmentData attachment;
    public View.OnClickListener clickListener;
    public boolean checked;

    public AttachmentMiniaturePreviewItem() {
        super(R.layout.item_attachment_miniature_preview);
    }

    public final ContentAttachmentData getAttachment() {
        return attachment;
    }

    @Override
    public void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        super.bind(vectorEpoxyHolder);
        // The model only works with AttachmentMiniaturePreviewItem$Holder; any other holder type
        // fails this cast.
        AttachmentMiniaturePreviewItem$Holder holder = (AttachmentMiniaturePreviewItem$Holder) vectorEpoxyHolder;
        holder.getView().setOnClickListener(clickListener);
        Glide.with(holder.imageView).load(attachment.getQueryUriAndroid()).centerCrop().into(holder.imageView);
        // INVISIBLE rather than GONE, so the mark keeps its space and the thumbnail does not
        // shift.
        holder.checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void unbind(VectorEpoxyHolder vectorEpoxyHolder) {
        AttachmentMiniaturePreviewItem$Holder holder = (AttachmentMiniaturePreviewItem$Holder) vectorEpoxyHolder;
        Glide.with(holder.imageView).clear(holder.imageView);
        holder.getView().setOnClickListener(null);
        super.unbind(vectorEpoxyHolder);
    }
}
