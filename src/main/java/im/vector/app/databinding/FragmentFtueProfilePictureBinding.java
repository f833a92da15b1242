/*
 * Binds the profile picture screen. bind finds six views below a NestedScrollView root (a
 * ConstraintLayout, two ImageViews, two Buttons and a MaterialToolbar) and stores them with the
 * root in final fields. The inflate overloads only produce the tree and defer to bind, so the
 * lookup rules are the same whichever entry point is used. Lookups go in the order the fields are
 * declared. The first id that resolves to nothing ends them with a NullPointerException naming
 * that id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueProfilePictureBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout changeProfilePictureButton;

  @NonNull
  public final ImageView changeProfilePictureIcon;

  @NonNull
  public final Button profilePictureSkip;

  @NonNull
  public final Button profilePictureSubmit;

  // A Material toolbar found by id inside the layout; this class does not set it as an action bar.
  @NonNull
  public final MaterialToolbar profilePictureToolbar;

  @NonNull
  public final ImageView profilePictureView;

  // Takes the views in the same order bind finds them. The @NonNull annotations are not enforced
  // at run time, and nothing here checks the arguments.
  public FragmentFtueProfilePictureBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout changeProfilePictureButton,
      @NonNull ImageView changeProfilePictureIcon, @NonNull Button profilePictureSkip,
      @NonNull Button profilePictureSubmit, @NonNull MaterialToolbar profilePictureToolbar,
      @NonNull ImageView profilePictureView) {
    this.rootView = rootView;
    this.changeProfilePictureButton = changeProfilePictureButton;
    this.changeProfilePictureIcon = changeProfilePictureIcon;
    this.profilePictureSkip = profilePictureSkip;
    this.profilePictureSubmit = profilePictureSubmit;
    this.profilePictureToolbar = profilePictureToolbar;
    this.profilePictureView = profilePictureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the new tree is not attached and the layout root receives
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ftue_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueProfilePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Suppose a layout is missing both profilePictureSkip and profilePictureView. Only
    // profilePictureSkip is reported, since it is looked up first and the block is left at once.
    missingId: {
      id = R.id.changeProfilePictureButton;
      ConstraintLayout changeProfilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePictureButton == null) {
        break missingId;
      }

      id = R.id.changeProfilePictureIcon;
      ImageView changeProfilePictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePictureIcon == null) {
        break missingId;
      }

      id = R.id.profilePictureSkip;
      Button profilePictureSkip = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureSkip == null) {
        break missingId;
      }

      id = R.id.profilePictureSubmit;
      Button profilePictureSubmit = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureSubmit == null) {
        break missingId;
      }

      id = R.id.profilePictureToolbar;
      MaterialToolbar profilePictureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureToolbar == null) {
        break missingId;
      }

      id = R.id.profilePictureView;
      ImageView profilePictureView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureView == null) {
        break missingId;
      }

      return new FragmentFtueProfilePictureBinding((NestedScrollView) rootView, changeProfilePictureButton, changeProfilePictureIcon, profilePictureSkip, profilePictureSubmit, profilePictureToolbar, profilePictureView);
    }
    // Converts the integer id back to its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
