/*
 * Binds the room detail layout, whose root is a DrawerLayout. bind finds a CoordinatorLayout, two
 * fragment containers and the waiting view by id, and takes the drawer directly from the root. It
 * wraps the waiting view with WaitingViewBinding.bind. The root ends up stored as both rootView
 * and drawerLayout. Any child not found makes bind throw a NullPointerException naming that id.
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


public final class ActivityRoomDetailBinding implements ViewBinding {
  @NonNull public final DrawerLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView, since both are assigned from the one cast of the root.
   */
  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final FragmentContainerView roomDetailContainer;

  @NonNull public final FragmentContainerView roomDetailDrawerContainer;

  /**
   * A nested binding built from the waiting view once its presence has been checked.
   */
  @NonNull public final WaitingViewBinding waitingView;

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

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attaching gives layout params from parent while still
    // returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_room_detail, parent, false);
    // A null parent with attachToParent true fails here, at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the current lookup's id, so after a break the throw below names the first absent
    // view.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup. A root that is not a DrawerLayout throws
      // ClassCastException here, after the coordinator check.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.roomDetailContainer;
      FragmentContainerView roomDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailContainer == null) {
        break missingId;
      }

      id = R.id.roomDetailDrawerContainer;
      FragmentContainerView roomDetailDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailDrawerContainer == null) {
        break missingId;
      }

      id = R.id.waitingView;
      // Fetched as a plain View because only its presence is checked here. Its inner views are
      // resolved by WaitingViewBinding.bind.
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      // Reached only when all four lookups succeed.
      return new ActivityRoomDetailBinding((DrawerLayout) rootView, coordinatorLayout, drawerLayout, roomDetailContainer, roomDetailDrawerContainer, binding_waitingView);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
