/*
 * Inflates R.layout.activity_location_sharing with no parent and checks its required children
 * directly inside inflate, since this class has no separate bind. The lookups run in a fixed
 * order: app bar, fragment container, toolbar. The first one not found ends the block, and inflate
 * throws a NullPointerException naming that id. The root must be a LinearLayout, which is stored
 * both as rootView and as mainRoot.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import im.voyage.app.R;

public final class ActivityLocationSharingBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView, taken from the one cast of the inflated root.
   */
  @NonNull public final LinearLayout mainRoot;

  @NonNull public final MaterialToolbar toolbar;

  public ActivityLocationSharingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout mainRoot,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainRoot = mainRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Takes no parent, so the result is never attached. Callers add getRoot to a window or parent
   * themselves.
   */
  @NonNull
  public static ActivityLocationSharingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_location_sharing, null, false);
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The explicit casts throw ClassCastException if a view with this id has another class.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast before the toolbar lookup. So a root that is not a LinearLayout fails
      // with ClassCastException before a missing toolbar could be reported.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLocationSharingBinding((LinearLayout) rootView, fragmentContainer, mainRoot,
          toolbar);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
