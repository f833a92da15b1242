/*
 * Binds two image views of the live location start row by id, the banner and the no-location map
 * image. It names them in $$delegatedProperties at indexes 0 and 1, the index each reader must
 * pass.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MessageLiveLocationStartItem$Holder extends AbsMessageItem$Holder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(MessageLiveLocationStartItem$Holder.class, "bannerImageView", "getBannerImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MessageLiveLocationStartItem$Holder.class, "noLocationMapImageView", "getNoLocationMapImageView()Landroid/widget/ImageView;", 0))
    };

    public final ReadOnlyProperty bannerImageView$delegate = bind(R.id.locationLiveStartBanner);
    public final ReadOnlyProperty noLocationMapImageView$delegate = bind(R.id.noLocationMapImageView);

    public MessageLiveLocationStartItem$Holder() {
        // Tells the base holder which content stub this row uses.
        super(R.id.messageContentLiveLocationStartStub);
    }
}
