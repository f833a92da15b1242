/*
 * Gives the plain user or room row its layout and defines the holder whose getters the row models
 * read. Each view is reached through a delegate made by the base holder's bind, which looks the id
 * up in the item view only when the getter is first read for that view. Getters therefore work
 * only after the holder is bound. BaseProfileMatrixItem.bind fills the title, subtitle, avatar,
 * shield and editable views, and ProfileMatrixItemWithPowerLevel adds the ignored view and the
 * power label.
 */
package im.vector.app.core.epoxy.profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.ui.views.PresenceStateImageView;
import im.vector.app.core.ui.views.ShieldImageView;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The plain user or room row.
 */
public abstract class ProfileMatrixItem extends BaseProfileMatrixItem {

    /**
     * Every model of this row and of its subclasses inflates this layout. Each id whose getter is
     * read must exist in it, or the lookup throws IllegalStateException.
     */
    public ProfileMatrixItem() {
        super(R.layout.item_profile_matrix_item);
    }

    /**
     * The row's views, in the form the generated models read them: each view is found through
     * its delegate on first use ($$delegatedProperties[4] is the presence view).
     */
    public static class Holder extends VectorEpoxyHolder {
        /**
         * Entry i names the property whose getter passes index i, so the order here must match the
         * getters below. A subclass holder declares its own array of the same name, which hides
         * this one, so its indexes start again at 0.
         */
        public static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Holder.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "subtitleView", "getSubtitleView()Landroid/widget/TextView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "avatarDecorationImageView", "getAvatarDecorationImageView()Lim/vector/app/core/ui/views/ShieldImageView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "presenceImageView", "getPresenceImageView()Lim/vector/app/core/ui/views/PresenceStateImageView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "editableView", "getEditableView()Landroid/view/View;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "ignoredUserView", "getIgnoredUserView()Landroid/widget/ImageView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "powerLabel", "getPowerLabel()Landroid/widget/TextView;", 0))
        };

        /**
         * This only makes the delegate. No view is searched for until the matching getter is read,
         * and a new item view after rebinding triggers a fresh lookup.
         */
        public final ReadOnlyProperty titleView$delegate = bind(R.id.matrixItemTitle);
        public final ReadOnlyProperty subtitleView$delegate = bind(R.id.matrixItemSubtitle);
        public final ReadOnlyProperty avatarImageView$delegate = bind(R.id.matrixItemAvatar);
        public final ReadOnlyProperty avatarDecorationImageView$delegate = bind(R.id.matrixItemAvatarDecoration);
        public final ReadOnlyProperty presenceImageView$delegate = bind(R.id.matrixItemPresenceImageView);
        public final ReadOnlyProperty editableView$delegate = bind(R.id.matrixItemEditable);
        public final ReadOnlyProperty ignoredUserView$delegate = bind(R.id.matrixItemIgnored);
        public final ReadOnlyProperty powerLabel$delegate = bind(R.id.matrixItemPowerLevelLabel);

        /**
         * The delegate returns the view without checking its type, so if the view with this id is
         * of another type, this cast throws ClassCastException.
         */
        public final TextView getTitleView() {
            return (TextView) titleView$delegate.getValue(this, $$delegatedProperties[0]);
        }

        public final TextView getSubtitleView() {
            return (TextView) subtitleView$delegate.getValue(this, $$delegatedProperties[1]);
        }

        public final ImageView getAvatarImageView() {
            return (ImageView) avatarImageView$delegate.getValue(this, $$delegatedProperties[2]);
        }

        /**
         * Typed as ShieldImageView because BaseProfileMatrixItem.bind calls its renderUser with
         * the row's verification level.
         */
        public final ShieldImageView getAvatarDecorationImageView() {
            return (ShieldImageView) avatarDecorationImageView$delegate.getValue(this, $$delegatedProperties[3]);
        }

        public final PresenceStateImageView getPresenceImageView() {
            return (PresenceStateImageView) presenceImageView$delegate.getValue(this, $$delegatedProperties[4]);
        }

        public final View getEditableView() {
            return (View) editableView$delegate.getValue(this, $$delegatedProperties[5]);
        }

        public final ImageView getIgnoredUserView() {
            return (ImageView) ignoredUserView$delegate.getValue(this, $$delegatedProperties[6]);
        }

        public final TextView getPowerLabel() {
            return (TextView) powerLabel$delegate.getValue(this, $$delegatedProperties[7]);
        }
    }
}
