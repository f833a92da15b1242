package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;


/**
 * Binding for the home screen. The root is a DrawerLayout, so whatever is shown as content is the
 * drawer itself, with separate fragment containers for the detail and drawer panes.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull public final DrawerLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final FragmentContainerView homeDetailFragmentContainer;

  @NonNull public final FragmentContainerView homeDrawerFragmentContainer;

  @NonNull public final WaitingViewBinding waitingView;

  /**
   * rootView and drawerLayout have the same type; passing them in the wrong order compiles without
   * complaint.
   */
  public ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView homeDetailFragmentContainer,
      @NonNull FragmentContainerView homeDrawerFragmentContainer,
      @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.homeDetailFragmentContainer = homeDetailFragmentContainer;
    this.homeDrawerFragmentContainer = homeDrawerFragmentContainer;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
