/*
 * Wraps the activity_simple layout in typed view references. inflate builds the view tree with no
 * parent and takes its root as a CoordinatorLayout. It then looks up the waiting view and the
 * fragment container by ID and passes all of them to the constructor. The root is stored twice, as
 * rootView and as coordinatorLayout, so both fields refer to the same object.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class ActivitySimpleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout simpleActivityWaitingView;

  @NonNull
  public final FragmentContainerView simpleFragmentContainer;

  /**
   * Stores the given references without any checks, so a caller other than inflate must supply
   * views that belong together.
   */
  public ActivitySimpleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout simpleActivityWaitingView,
      @NonNull FragmentContainerView simpleFragmentContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.simpleActivityWaitingView = simpleActivityWaitingView;
    this.simpleFragmentContainer = simpleFragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    View rootView = inflater.inflate(R.layout.activity_simple, null, false);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.simpleActivityWaitingView;
      FrameLayout simpleActivityWaitingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (simpleActivityWaitingView == null) {
        break missingId;
      }

      id = R.id.simpleFragmentContainer;
      FragmentContainerView simpleFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentContainer == null) {
        break missingId;
      }

      return new ActivitySimpleBinding((CoordinatorLayout) rootView, coordinatorLayout,
          simpleActivityWaitingView, simpleFragmentContainer);
    }
    // id still holds the ID that was being searched when the break happened, so the message names
    // that child; getResourceName gives a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
