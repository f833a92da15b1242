/*
 * Holds the views of one space child row. Each view is found through a delegate bound to a layout
 * ID and read through a getter. Each getter asks its delegate for the value using the property
 * reference at the same index in $$delegatedProperties, then casts it to its view type. The array
 * order, the delegates and the getters must therefore stay in step.
 */
package im.vector.app.features.home.room.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The views of a space child row: its card, name, topic, member count, action button, avatar,
 * progress and error.
 */
public final class SpaceChildInfoItem$Holder extends VectorEpoxyHolder {
    /**
     * Entry i describes the property whose getter reads index i; the names and JVM signatures here
     * must match those getters.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "rootView", "getRootView()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "descriptionText", "getDescriptionText()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "memberCountText", "getMemberCountText()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "button", "getButton()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "loadingView", "getLoadingView()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(SpaceChildInfoItem$Holder.class, "errorTextView", "getErrorTextView()Landroid/widget/TextView;", 0))
    };

    /**
     * Each delegate is bound to a view ID of the row layout. The title and avatar use the same IDs
     * as the room row: roomNameView and roomAvatarImageView.
     */
    public final ReadOnlyProperty rootView$delegate = bind(R.id.spaceChildCardRoot);
    public final ReadOnlyProperty titleView$delegate = bind(R.id.roomNameView);
    public final ReadOnlyProperty descriptionText$delegate = bind(R.id.roomDescription);
    public final ReadOnlyProperty memberCountText$delegate = bind(R.id.spaceChildMemberCountText);
    public final ReadOnlyProperty button$delegate = bind(R.id.joinSuggestedRoomButton);
    public final ReadOnlyProperty avatarImageView$delegate = bind(R.id.roomAvatarImageView);
    public final ReadOnlyProperty loadingView$delegate = bind(R.id.spaceChildLoading);
    public final ReadOnlyProperty errorTextView$delegate = bind(R.id.inlineErrorText);

    /**
     * Index 0 matches the rootView entry of the array.
     */
    public final View getRootView() {
        return (View) rootView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final TextView getTitleView() {
        return (TextView) titleView$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final TextView getDescriptionText() {
        return (TextView) descriptionText$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final TextView getMemberCountText() {
        return (TextView) memberCountText$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final TextView getButton() {
        return (TextView) button$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final ImageView getAvatarImageView() {
        return (ImageView) avatarImageView$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final View getLoadingView() {
        return (View) loadingView$delegate.getValue(this, $$delegatedProperties[6]);
    }

    /**
     * The last entry, index 7. A getter with the wrong index would return another view of the row,
     * or fail its cast when the view types differ.
     */
    public final TextView getErrorTextView() {
        return (TextView) errorTextView$delegate.getValue(this, $$delegatedProperties[7]);
    }
}
