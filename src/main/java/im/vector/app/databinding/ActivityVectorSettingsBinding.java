/*
 * Binds the activity_vector_settings layout to typed fields. Both inflate overloads share one
 * path: the short one passes a null parent and no attach, and the long one inflates against the
 * parent, optionally adds the root to it, and then calls bind. bind also works on a tree that is
 * already inflated. It looks up the coordinator layout, the toolbar and the page container under
 * the given root and throws a NullPointerException naming the first one that is absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityVectorSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  @NonNull
  public final FrameLayout vectorSettingsPage;

  public ActivityVectorSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialToolbar settingsToolbar,
      @NonNull FrameLayout vectorSettingsPage) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.settingsToolbar = settingsToolbar;
    this.vectorSettingsPage = vectorSettingsPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVectorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVectorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_vector_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVectorSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      // Here coordinatorLayout is a view found by ID under the root, not the root itself as in
      // ActivitySimpleBinding; the generic lookup infers the type, so no explicit cast is written.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.settingsToolbar;
      MaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.vectorSettingsPage;
      FrameLayout vectorSettingsPage = ViewBindings.findChildViewById(rootView, id);
      if (vectorSettingsPage == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing-ID error.
      return new ActivityVectorSettingsBinding((CoordinatorLayout) rootView, coordinatorLayout, settingsToolbar, vectorSettingsPage);
    }
    // Reached only through a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
