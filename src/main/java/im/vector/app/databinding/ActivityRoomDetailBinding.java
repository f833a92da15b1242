package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;


/**
 * Binding for the room detail screen. The root is a DrawerLayout that holds the room content and a
 * drawer pane in separate fragment containers.
 */
public final class ActivityRoomDetailBinding implements ViewBinding {
  @NonNull public final DrawerLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final FragmentContainerView roomDetailContainer;

  @NonNull public final FragmentContainerView roomDetailDrawerContainer;

  @NonNull public final WaitingViewBinding waitingView;

  /**
   * Two FragmentContainerView parameters sit next to each other; swapping them compiles but puts
   * content in the wrong pane.
   */
  public ActivityRoomDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView roomDetailContainer,
      @NonNull FragmentContainerView roomDetailDrawerContainer,
      @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.roomDetailContainer = roomDetailContainer;
    this.roomDetailDrawerContainer = roomDetailDrawerContainer;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
