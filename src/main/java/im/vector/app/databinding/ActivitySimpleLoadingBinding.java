/*
 * Builds typed references for a freshly inflated activity_simple_loading tree. The root, cast to
 * CoordinatorLayout, serves as both rootView and coordinatorLayout. The fragment container is
 * looked up directly. The waiting view is first found as a plain View and then passed to
 * WaitingViewBinding.bind. Lookups run in a fixed order, and the first absent ID stops
 * construction with a NullPointerException.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;


/**
 * Typed references for activity_simple_loading. waitingView is kept as a WaitingViewBinding built
 * from the found view, not as a plain View.
 */
public final class ActivitySimpleLoadingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView simpleFragmentContainer;

  @NonNull
  public final WaitingViewBinding waitingView;

  public ActivitySimpleLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView simpleFragmentContainer,
      @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.simpleFragmentContainer = simpleFragmentContainer;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is detached and gets no parent layout params.
    View rootView = inflater.inflate(R.layout.activity_simple_loading, null, false);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // The root is cast before the ID checks, so a root of the wrong type throws
      // ClassCastException first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.simpleFragmentContainer;
      FragmentContainerView simpleFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.waiting_view;
      // The view is held untyped because its only use is the bind call below, and the null check
      // comes first so bind is not handed null.
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Anything thrown inside bind propagates from here and does not go through the missing-ID
      // message below.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      return new ActivitySimpleLoadingBinding((CoordinatorLayout) rootView, coordinatorLayout,
          simpleFragmentContainer, binding_waitingView);
    }
    // For example, if the fragment container is absent, id is R.id.simpleFragmentContainer at the
    // break and waiting_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
