package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the search screen: toolbar, search view, a RecyclerView of suggestions and a
 * fragment container.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final FragmentContainerView searchFragmentContainer;

  @NonNull public final RecyclerView searchSuggestions;

  @NonNull public final MaterialToolbar searchToolbar;

  @NonNull public final SearchView searchView;

  /**
   * Stores each argument unchanged. Null is not rejected here, and the annotations do not stop a
   * null at run time.
   */
  public ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView searchFragmentContainer,
      @NonNull RecyclerView searchSuggestions, @NonNull MaterialToolbar searchToolbar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.searchFragmentContainer = searchFragmentContainer;
    this.searchSuggestions = searchSuggestions;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
