package im.vector.app.databinding;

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

  // Typed as a ConstraintLayout rather than a Button, so click handling is set on the container
  // itself.
  @NonNull
  public final ConstraintLayout changeProfilePictureButton;

  @NonNull
  public final ImageView changeProfilePictureIcon;

  @NonNull
  public final Button profilePictureSkip;

  @NonNull
  public final Button profilePictureSubmit;

  @NonNull
  public final MaterialToolbar profilePictureToolbar;

  @NonNull
  public final ImageView profilePictureView;

  // Two Buttons and two ImageViews share types, so swapping skip with submit, or the icon with the
  // picture view, compiles but binds the wrong views.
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
    // The root is the NestedScrollView, not the toolbar.
    return rootView;
  }
}
