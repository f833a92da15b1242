/*
 * Inflates layout bottom_sheet_verification under an optional parent without attaching it, checks
 * that it contains a FrameLayout, an ImageView, a TextView and a ShieldImageView, and wraps the
 * NestedScrollView root with the last three. There is no bind method, so an instance comes only
 * from this inflate or from the public constructor.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.ShieldImageView;
import im.voyage.app.R;

public final class BottomSheetVerificationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView otherUserAvatarImageView;

  @NonNull
  public final TextView otherUserNameText;

  @NonNull
  public final ShieldImageView otherUserShield;

  public BottomSheetVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView otherUserAvatarImageView, @NonNull TextView otherUserNameText,
      @NonNull ShieldImageView otherUserShield) {
    this.rootView = rootView;
    this.otherUserAvatarImageView = otherUserAvatarImageView;
    this.otherUserNameText = otherUserNameText;
    this.otherUserShield = otherUserShield;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false and no argument asks for attaching, so the caller must add getRoot()
    // to a parent itself; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_verification, parent, false);
    int id;
    missingId: {
      // The FrameLayout is checked first, so a layout without it fails before any other lookup.
      id = R.id.bottomSheetFragmentContainer;
      FrameLayout bottomSheetFragmentContainer =
          (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (bottomSheetFragmentContainer == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a root that is not a NestedScrollView
      // throws ClassCastException before the avatar is looked up, even if later children are
      // missing.
      NestedScrollView nestedScrollView = (NestedScrollView) root;

      id = R.id.otherUserAvatarImageView;
      // Explicit casts are used here; a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView otherUserAvatarImageView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (otherUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.otherUserNameText;
      TextView otherUserNameText = (TextView) ViewBindings.findChildViewById(root, id);
      if (otherUserNameText == null) {
        break missingId;
      }

      id = R.id.otherUserShield;
      ShieldImageView otherUserShield = (ShieldImageView) ViewBindings.findChildViewById(root, id);
      if (otherUserShield == null) {
        break missingId;
      }

      return new BottomSheetVerificationBinding(nestedScrollView,
          otherUserAvatarImageView, otherUserNameText, otherUserShield);
    }
    // id holds the identifier whose lookup returned null, rendered by getResourceName into the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
