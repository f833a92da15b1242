/*
 * Binds the member profile header: a LinearLayout root with eleven child views plus nameView,
 * which the constructor points at the same TextView as displayNameView. The inflate overloads
 * build view_stub_room_member_profile_header and pass the root to bind. bind looks up each child
 * in a fixed order and, at the first one missing, throws an exception carrying that id's resource
 * name. A successful bind needs all eleven ids present and a LinearLayout root.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import im.vector.app.core.platform.StateView;
import im.vector.app.core.ui.views.ShieldImageView;
import im.voyage.app.R;

/**
 * Binding for the member profile header (banner, avatar with its shield, name, id, status, profile fields, power level, and the loading/error state).
 */
public final class ViewStubRoomMemberProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShieldImageView avatarShieldView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Space bannerSpace;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final TextView displayNameView;

  @NonNull
  public final TextView powerLevelView;

  @NonNull
  public final TextView profileFieldsView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView userIdView;

  /**
   * The same view as displayNameView, under the name the colour animation uses.
   */
  @NonNull
  public final TextView nameView;

  /**
   * Public, so a binding can be built from views already in hand without the lookups; it takes
   * eleven views and derives the twelfth field from them.
   */
  public ViewStubRoomMemberProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull ShieldImageView avatarShieldView, @NonNull ImageView avatarView, @NonNull FrameLayout bannerContainer, @NonNull Space bannerSpace, @NonNull ImageView bannerView, @NonNull TextView displayNameView, @NonNull TextView powerLevelView, @NonNull TextView profileFieldsView, @NonNull StateView stateView, @NonNull TextView statusView, @NonNull TextView userIdView) {
    this.rootView = rootView;
    this.avatarShieldView = avatarShieldView;
    this.avatarView = avatarView;
    this.bannerContainer = bannerContainer;
    this.bannerSpace = bannerSpace;
    this.bannerView = bannerView;
    this.displayNameView = displayNameView;
    this.powerLevelView = powerLevelView;
    this.profileFieldsView = profileFieldsView;
    this.stateView = stateView;
    this.statusView = statusView;
    this.userIdView = userIdView;
    // nameView has no parameter of its own; it shares the displayNameView argument, so changing
    // one field's view in this constructor changes both.
    this.nameView = displayNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubRoomMemberProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither uses a parent for layout params nor attaches the result; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRoomMemberProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here; the addView below performs any attachment.
    View root = inflater.inflate(R.layout.view_stub_room_member_profile_header, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubRoomMemberProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups first stores its id, so a break from any of them leaves id naming
    // that exact view.
    missingId: {
      // Lookups search under the root, so the avatar, shield and banner views are found even
      // inside nested containers.
      id = R.id.avatarShieldView;
      ShieldImageView avatarShieldView = ViewBindings.findChildViewById(rootView, id);
      if (avatarShieldView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerSpace;
      Space bannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpace == null) {
        break missingId;
      }

      id = R.id.bannerView;
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.displayNameView;
      TextView displayNameView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameView == null) {
        break missingId;
      }

      id = R.id.powerLevelView;
      TextView powerLevelView = ViewBindings.findChildViewById(rootView, id);
      if (powerLevelView == null) {
        break missingId;
      }

      id = R.id.profileFieldsView;
      TextView profileFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (profileFieldsView == null) {
        break missingId;
      }

      // StateView is a project view type; a view of another type under this id throws
      // ClassCastException on assignment.
      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all eleven views were found.
      id = R.id.userIdView;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new ViewStubRoomMemberProfileHeaderBinding((LinearLayout) rootView, avatarShieldView, avatarView, bannerContainer, bannerSpace, bannerView, displayNameView, powerLevelView, profileFieldsView, stateView, statusView, userIdView);
    }
    // Example: if bannerSpace is missing, the four earlier lookups succeed, id is bannerSpace, and
    // that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
