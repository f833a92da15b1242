/*
 * Binds the login screen layout. inflate builds R.layout.activity_login with no parent, casts the
 * root to CoordinatorLayout, then checks six children by id in a fixed order before constructing
 * the binding. The root is stored twice, as rootView and as coordinatorLayout. Four of the
 * children checked become fields. A child that is absent stops the checks and makes inflate throw
 * a NullPointerException naming it.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because both come from the one cast of the root.
   */
  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final ImageButton loginAddAccountBack;

  @NonNull public final FragmentContainerView loginFragmentContainer;

  @NonNull public final Group loginLoading;

  /**
   * Stored as a plain View, so any view class with this id is accepted.
   */
  @NonNull public final View loginTouchArea;

  public ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton loginAddAccountBack,
      @NonNull FragmentContainerView loginFragmentContainer, @NonNull Group loginLoading,
      @NonNull View loginTouchArea) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loginAddAccountBack = loginAddAccountBack;
    this.loginFragmentContainer = loginFragmentContainer;
    this.loginLoading = loginLoading;
    this.loginTouchArea = loginTouchArea;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is unattached and has no layout params from a parent.
    View rootView = inflater.inflate(R.layout.activity_login, null, false);
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // even when every child is present.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Each step sets id first, so a break out of this block leaves id naming the missing view.
      // For example, with no progress bar, id stays R.id.loginProgressBar and the touch area is
      // never checked.
      id = R.id.loginAddAccountBack;
      ImageButton loginAddAccountBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (loginAddAccountBack == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      ConstraintLayout loginContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginFragmentContainer;
      FragmentContainerView loginFragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      id = R.id.loginLoading;
      // Group is declared as a View, so it can be found by id like the others.
      Group loginLoading = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.loginProgressBar;
      ProgressBar loginProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.loginTouchArea;
      // No cast is needed, so only the id must match, not the class.
      View loginTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (loginTouchArea == null) {
        break missingId;
      }

      // Reached only when all six children are present.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, coordinatorLayout,
          loginAddAccountBack, loginFragmentContainer, loginLoading, loginTouchArea);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
