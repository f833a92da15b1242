package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

/**
 * Binding whose root is the BottomSheetActionButton itself. bottomSheetActionClickableZone is a
 * separate inner ConstraintLayout, not the root, so anything set on one is not set on the other.
 */
public final class ViewBottomSheetActionButtonBinding implements ViewBinding {
  @NonNull
  public final BottomSheetActionButton rootView;

  @NonNull
  public final ImageView bottomSheetActionBeta;

  @NonNull
  public final ConstraintLayout bottomSheetActionClickableZone;

  @NonNull
  public final ImageView bottomSheetActionIcon;

  @NonNull
  public final ImageView bottomSheetActionLeftIcon;

  @NonNull
  public final TextView bottomSheetActionSubTitle;

  @NonNull
  public final TextView bottomSheetActionTitle;

  public ViewBottomSheetActionButtonBinding(@NonNull BottomSheetActionButton rootView,
      @NonNull ImageView bottomSheetActionBeta,
      @NonNull ConstraintLayout bottomSheetActionClickableZone,
      @NonNull ImageView bottomSheetActionIcon, @NonNull ImageView bottomSheetActionLeftIcon,
      @NonNull TextView bottomSheetActionSubTitle, @NonNull TextView bottomSheetActionTitle) {
    this.rootView = rootView;
    this.bottomSheetActionBeta = bottomSheetActionBeta;
    this.bottomSheetActionClickableZone = bottomSheetActionClickableZone;
    this.bottomSheetActionIcon = bottomSheetActionIcon;
    this.bottomSheetActionLeftIcon = bottomSheetActionLeftIcon;
    this.bottomSheetActionSubTitle = bottomSheetActionSubTitle;
    this.bottomSheetActionTitle = bottomSheetActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
