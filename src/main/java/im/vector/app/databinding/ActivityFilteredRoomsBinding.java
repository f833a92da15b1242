package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the filtered rooms screen: toolbar, search view and a fragment container. Fields are
 * final, so a freshly inflated view tree needs a new binding.
 */
public final class ActivityFilteredRoomsBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final FragmentContainerView filteredRoomsFragmentContainer;

  @NonNull public final SearchView filteredRoomsSearchView;

  @NonNull public final MaterialToolbar filteredRoomsToolbar;

  /**
   * Arguments are stored unchanged and in this order; swapping two of the same type compiles but
   * binds the wrong view.
   */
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
}
