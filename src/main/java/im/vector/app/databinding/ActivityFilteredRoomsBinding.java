/*
 * Binds the filtered rooms screen layout. inflate builds R.layout.activity_filtered_rooms,
 * optionally adds it to a parent, and passes it to bind. bind finds four required children by id,
 * in this order: a CoordinatorLayout, a fragment container, an AppCompat SearchView and a toolbar.
 * It then casts the root to CoordinatorLayout. The first child that is absent stops the search,
 * and bind throws a NullPointerException naming it.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFilteredRoomsBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  /**
   * Found by id among the root's children, so it is a separate object from rootView although it
   * has the same class.
   */
  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final FragmentContainerView filteredRoomsFragmentContainer;

  @NonNull public final SearchView filteredRoomsSearchView;

  @NonNull public final MaterialToolbar filteredRoomsToolbar;

  public ActivityFilteredRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView filteredRoomsFragmentContainer,
      @NonNull SearchView filteredRoomsSearchView,
      @NonNull MaterialToolbar filteredRoomsToolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.filteredRoomsFragmentContainer = filteredRoomsFragmentContainer;
    this.filteredRoomsSearchView = filteredRoomsSearchView;
    this.filteredRoomsToolbar = filteredRoomsToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilteredRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityFilteredRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching still gives layout params from that parent.
    // It also returns the layout root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_filtered_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws while root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids. The root must be a CoordinatorLayout for the
   * final cast.
   */
  @NonNull
  public static ActivityFilteredRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so a break out of this block leaves id naming the
    // view that was not found. For example, with no search view, id stays
    // R.id.filteredRoomsSearchView and the toolbar is never looked up.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.filteredRoomsFragmentContainer;
      FragmentContainerView filteredRoomsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (filteredRoomsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.filteredRoomsSearchView;
      // The variable's type is the AppCompat SearchView, so a view with this id of another
      // SearchView class fails with ClassCastException rather than null.
      SearchView filteredRoomsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (filteredRoomsSearchView == null) {
        break missingId;
      }

      id = R.id.filteredRoomsToolbar;
      MaterialToolbar filteredRoomsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filteredRoomsToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ActivityFilteredRoomsBinding((CoordinatorLayout) rootView, coordinatorLayout, filteredRoomsFragmentContainer, filteredRoomsSearchView, filteredRoomsToolbar);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
