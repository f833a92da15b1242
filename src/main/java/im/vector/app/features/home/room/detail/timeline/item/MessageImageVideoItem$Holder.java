/*
 * Holds the thumbnail and play icon views of an image or video row. Both are bound by id through
 * the base holder's bind delegates and read through getters that cast them to ImageView.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.ImageView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MessageImageVideoItem$Holder extends AbsMessageItem$Holder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(MessageImageVideoItem$Holder.class, "imageView", "getImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MessageImageVideoItem$Holder.class, "mediaPlayView", "getMediaPlayView()Landroid/widget/ImageView;", 0))
    };

    public final ReadOnlyProperty imageView$delegate = bind(R.id.messageThumbnailView);
    public final ReadOnlyProperty mediaPlayView$delegate = bind(R.id.messageMediaPlayIcon);

    public MessageImageVideoItem$Holder() {
        // Same stub id that MessageImageVideoItem.getViewStubId returns.
        super(R.id.messageContentMediaStub);
    }

    public final ImageView getImageView() {
        return (ImageView) imageView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Reads entry 1 of $$delegatedProperties. If the view with id messageMediaPlayIcon is not an
     * ImageView, the cast throws ClassCastException.
     */
    public final ImageView getMediaPlayView() {
        return (ImageView) mediaPlayView$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
