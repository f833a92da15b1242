/*
 * Binds the room profile header layout, whose root is a ConstraintLayout created by the layout
 * itself rather than a supplied parent. inflate builds the tree and attaches it only on request.
 * bind looks up nine child views in field order and throws on the first missing id; only when all
 * are found does it build the binding. Typed fields let callers reach each part of the header
 * without further lookups.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.PresenceStateImageView;
import im.vector.app.core.ui.views.ShieldImageView;

public final class ViewStubRoomProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView roomProfileAliasView;

  @NonNull
  public final ImageView roomProfileAvatarView;

  /**
   * A Space takes room in the layout but draws nothing; it is held as a typed reference like the
   * others.
   */
  @NonNull
  public final Space roomProfileBannerOverlap;

  /**
   * A plain View, so any view class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View roomProfileBannerScrim;

  @NonNull
  public final ImageView roomProfileBannerView;

  /**
   * Typed to the custom ShieldImageView, so the view under this id must be that class or the
   * lookup's cast fails.
   */
  @NonNull
  public final ShieldImageView roomProfileDecorationImageView;

  @NonNull
  public final TextView roomProfileNameView;

  @NonNull
  public final PresenceStateImageView roomProfilePresenceImageView;

  @NonNull
  public final ImageView roomProfilePublicImageView;

  /**
   * Stores each reference as given, without checks; bind is the path that ensures none is null.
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

  @NonNull
  public static ViewStubRoomProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes have no parent to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRoomProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_room_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, which the inflater returns because attach was false.
    return bind(root);
  }

  @NonNull
  public static ViewStubRoomProfileHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves id at the missing view's id. For example, if roomProfileAliasView and
    // roomProfileAvatarView are found but roomProfileBannerOverlap is absent, id is
    // R.id.roomProfileBannerOverlap at the break.
    missingId: {
      id = R.id.roomProfileAliasView;
      TextView roomProfileAliasView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileAliasView == null) {
        break missingId;
      }

      id = R.id.roomProfileAvatarView;
      ImageView roomProfileAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileAvatarView == null) {
        break missingId;
      }

      id = R.id.roomProfileBannerOverlap;
      Space roomProfileBannerOverlap = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileBannerOverlap == null) {
        break missingId;
      }

      id = R.id.roomProfileBannerScrim;
      View roomProfileBannerScrim = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileBannerScrim == null) {
        break missingId;
      }

      id = R.id.roomProfileBannerView;
      ImageView roomProfileBannerView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileBannerView == null) {
        break missingId;
      }

      id = R.id.roomProfileDecorationImageView;
      ShieldImageView roomProfileDecorationImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileDecorationImageView == null) {
        break missingId;
      }

      id = R.id.roomProfileNameView;
      TextView roomProfileNameView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfileNameView == null) {
        break missingId;
      }

      id = R.id.roomProfilePresenceImageView;
      PresenceStateImageView roomProfilePresenceImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfilePresenceImageView == null) {
        break missingId;
      }

      id = R.id.roomProfilePublicImageView;
      ImageView roomProfilePublicImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomProfilePublicImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewStubRoomProfileHeaderBinding((ConstraintLayout) rootView, roomProfileAliasView, roomProfileAvatarView, roomProfileBannerOverlap, roomProfileBannerScrim, roomProfileBannerView, roomProfileDecorationImageView, roomProfileNameView, roomProfilePresenceImageView, roomProfilePublicImageView);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
