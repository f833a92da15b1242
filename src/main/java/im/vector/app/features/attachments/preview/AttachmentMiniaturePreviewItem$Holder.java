package im.vector.app.features.attachments.preview;

import android.view.View;
import android.widget.ImageView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

/**
 * Holder of one thumbnail: the picture and the mark of the current attachment.
 */
public final class AttachmentMiniaturePreviewItem$Holder extends VectorEpoxyHolder {
    public ImageView imageView;
    public View checkView;

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);
        imageView = itemView.findViewById(R.id.attachmentMiniatureImageView);
        checkView = itemView.findViewById(R.id.attachmentMiniatureCheck);
    }
}
