/*
 * Holds typed references to an activity layout's CoordinatorLayout root, a fragment container, a
 * toolbar and a nested WaitingViewBinding. This class has no inflate or bind, so whatever creates
 * it must supply every part through the constructor.
 */
package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;


public final class ActivityBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final FragmentContainerView container;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final WaitingViewBinding waitingView;

  /**
   * Stores the given references as they are. It performs no lookup and no null check, so the
   * caller must pass the matching views.
   */
  public ActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView container, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialToolbar toolbar, @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
