package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;
import android.widget.ImageView;

import im.vector.app.features.media.CappedRoundedCorners;
import im.vector.app.features.media.ImageContentRenderer;

/**
 * The row of an image or video message: its thumbnail, boxed into the timeline's media size, with a
 * play icon when it is playable; a tap on it goes to the row's click listener.
 */
public abstract class MessageImageVideoItem extends AbsMessageItem<MessageImageVideoItem$Holder> {
    private static final int CORNER_RADIUS_PX = 8;

    public ImageContentRenderer imageContentRenderer;
    public ImageContentRenderer.Data mediaData;
    public boolean playable;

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
        holder.getMediaPlayView().setVisibility(playable ? View.VISIBLE : View.GONE);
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
