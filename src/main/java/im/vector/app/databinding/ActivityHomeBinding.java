/*
 * Binds the home screen layout, whose root is a DrawerLayout. bind finds a CoordinatorLayout and
 * two fragment containers by id, and takes the drawer directly from the root. It also finds the
 * waiting view as a plain View and wraps it with WaitingViewBinding.bind. The root is stored
 * twice, as rootView and as drawerLayout. The first missing child makes bind throw a
 * NullPointerException naming its id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;


public final class ActivityHomeBinding implements ViewBinding {
  @NonNull public final DrawerLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView, because bind assigns both from the one cast of the root.
   */
  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final FragmentContainerView homeDetailFragmentContainer;

  @NonNull public final FragmentContainerView homeDrawerFragmentContainer;

  /**
   * A binding for the included waiting view, built in bind from the view found by id.
   */
  @NonNull public final WaitingViewBinding waitingView;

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

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attaching is a separate step, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break the message below can name
    // the missing view.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root itself. This step cannot fail with
      // NullPointerException, but it throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeDetailFragmentContainer;
      FragmentContainerView homeDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeDrawerFragmentContainer;
      FragmentContainerView homeDrawerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.waitingView;
      // Fetched as a plain View because only its presence is checked here. Its inner views are
      // resolved by WaitingViewBinding.bind.
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never given null.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      return new ActivityHomeBinding((DrawerLayout) rootView, coordinatorLayout, drawerLayout,
          homeDetailFragmentContainer, homeDrawerFragmentContainer, binding_waitingView);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
