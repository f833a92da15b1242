package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holder for the room personalization screen: a toolbar and the roomPersonalizationContent
 * FrameLayout. Views are taken as given, with no null or ID checks.
 */
public final class FragmentRoomPersonalizationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout roomPersonalizationContent;

  @NonNull
  public final MaterialToolbar roomPersonalizationToolbar;

  public FragmentRoomPersonalizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout roomPersonalizationContent,
      @NonNull MaterialToolbar roomPersonalizationToolbar) {
    this.rootView = rootView;
    this.roomPersonalizationContent = roomPersonalizationContent;
    this.roomPersonalizationToolbar = roomPersonalizationToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
