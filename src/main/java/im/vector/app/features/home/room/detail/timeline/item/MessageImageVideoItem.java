package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.ImageView;

import im.vector.app.features.media.CappedRoundedCorners;
import im.vector.app.features.media.ImageContentRenderer;

/**
 * The row of an image message: its thumbnail, boxed into the timeline's media size; a tap on it
 * goes to the row's click listener.
 */
public abstract class MessageImageVideoItem extends AbsMessageItem<MessageImageVideoItem$Holder> {
    private static final int CORNER_RADIUS_PX = 8;

    public ImageContentRenderer imageContentRenderer;
    public ImageContentRenderer.Data mediaData;

    @Override
    public final int getViewStubId() {
        return im.voyage.app.R.id.messageContentMediaStub;
    }

    @Override
    public void bind(MessageImageVideoItem$Holder holder) {
        super.bind(holder);
        ImageView imageView = holder.getImageView();
        imageContentRenderer.render(mediaData, ImageContentRenderer.Mode.THUMBNAIL, imageView, new CappedRoundedCorners(CORNER_RADIUS_PX),
                false, false, true, null);
        imageView.setOnClickListener(getAttributes().itemClickListener);
        imageView.setOnLongClickListener(getAttributes().itemLongClickListener);
    }

    @Override
    public void unbind(MessageImageVideoItem$Holder holder) {
        holder.getImageView().setOnClickListener(null);
        holder.getImageView().setOnLongClickListener(null);
        super.unbind(holder);
    }
}
