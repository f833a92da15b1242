package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.PresenceStateImageView;
import im.vector.app.core.ui.views.ShieldImageView;

/**
 * Binding for the room profile header. Each field is a final, non-null reference to a view under
 * the ConstraintLayout root, fixed at construction.
 */
public final class ViewStubRoomProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView roomProfileAliasView;

  @NonNull
  public final ImageView roomProfileAvatarView;

  /**
   * A Space draws nothing and only takes up layout room, so this field has no content to set.
   */
  @NonNull
  public final Space roomProfileBannerOverlap;

  @NonNull
  public final View roomProfileBannerScrim;

  @NonNull
  public final ImageView roomProfileBannerView;

  @NonNull
  public final ShieldImageView roomProfileDecorationImageView;

  @NonNull
  public final TextView roomProfileNameView;

  @NonNull
  public final PresenceStateImageView roomProfilePresenceImageView;

  @NonNull
  public final ImageView roomProfilePublicImageView;

  /**
   * Parameters are in alphabetical order by view name after rootView. Several share the ImageView
   * or TextView type, so a swapped argument still compiles.
   */
  public ViewStubRoomProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roomProfileAliasView, @NonNull ImageView roomProfileAvatarView,
      @NonNull Space roomProfileBannerOverlap, @NonNull View roomProfileBannerScrim,
      @NonNull ImageView roomProfileBannerView,
      @NonNull ShieldImageView roomProfileDecorationImageView,
      @NonNull TextView roomProfileNameView,
      @NonNull PresenceStateImageView roomProfilePresenceImageView,
      @NonNull ImageView roomProfilePublicImageView) {
    this.rootView = rootView;
    this.roomProfileAliasView = roomProfileAliasView;
    this.roomProfileAvatarView = roomProfileAvatarView;
    this.roomProfileBannerOverlap = roomProfileBannerOverlap;
    this.roomProfileBannerScrim = roomProfileBannerScrim;
    this.roomProfileBannerView = roomProfileBannerView;
    this.roomProfileDecorationImageView = roomProfileDecorationImageView;
    this.roomProfileNameView = roomProfileNameView;
    this.roomProfilePresenceImageView = roomProfilePresenceImageView;
    this.roomProfilePublicImageView = roomProfilePublicImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
