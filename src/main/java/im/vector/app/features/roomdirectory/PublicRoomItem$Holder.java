/*
 * Holds the views of one public room row, each one reached through a delegate that bind makes from
 * a view id. Each getter passes its own delegate and the matching entry of the property array to
 * getValue, then casts the result to the view's type. The array index and the delegate must stay
 * paired, so adding or reordering a view means changing the array, the field and the getter
 * together.
 */
package im.vector.app.features.roomdirectory;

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
 * The views of a public room row.
 */
public final class PublicRoomItem$Holder extends VectorEpoxyHolder {
    /**
     * Property references in the same order as the getters below, from index 0 (avatarView) to
     * index 7 (joinedView). Each entry names the property and its getter signature, and is passed
     * to the delegate on every read.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "avatarView", "getAvatarView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "nameView", "getNameView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "aliasView", "getAliasView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "topicView", "getTopicView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "counterView", "getCounterView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "joinButton", "getJoinButton()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "joiningView", "getJoiningView()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(PublicRoomItem$Holder.class, "joinedView", "getJoinedView()Landroid/view/View;", 0))
    };

    /**
     * There is one delegate per row view, each made by bind from the view's id in the row layout.
     * The getters below are the only readers.
     */
    public final ReadOnlyProperty avatarView$delegate = bind(R.id.itemPublicRoomAvatar);
    public final ReadOnlyProperty nameView$delegate = bind(R.id.itemPublicRoomName);
    public final ReadOnlyProperty aliasView$delegate = bind(R.id.itemPublicRoomAlias);
    public final ReadOnlyProperty topicView$delegate = bind(R.id.itemPublicRoomTopic);
    public final ReadOnlyProperty counterView$delegate = bind(R.id.itemPublicRoomMembersCount);
    /**
     * The join button, the joining progress and the joined mark are three separate views. The row
     * item switches their visibility according to the join state.
     */
    public final ReadOnlyProperty joinButton$delegate = bind(R.id.itemPublicRoomJoin);
    public final ReadOnlyProperty joiningView$delegate = bind(R.id.itemPublicRoomJoining);
    public final ReadOnlyProperty joinedView$delegate = bind(R.id.itemPublicRoomJoined);

    /**
     * Reads through delegate 0. A ClassCastException here means the id bound above is not an
     * ImageView in the layout.
     */
    public final ImageView getAvatarView() {
        return (ImageView) avatarView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final TextView getNameView() {
        return (TextView) nameView$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final TextView getAliasView() {
        return (TextView) aliasView$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final TextView getTopicView() {
        return (TextView) topicView$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final TextView getCounterView() {
        return (TextView) counterView$delegate.getValue(this, $$delegatedProperties[4]);
    }

    /**
     * The three join views are typed as plain View, because the row only sets their visibility and
     * click listener.
     */
    public final View getJoinButton() {
        return (View) joinButton$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final View getJoiningView() {
        return (View) joiningView$delegate.getValue(this, $$delegatedProperties[6]);
    }

    public final View getJoinedView() {
        return (View) joinedView$delegate.getValue(this, $$delegatedProperties[7]);
    }
}
