/*
 * Binds the search screen layout. inflate builds R.layout.activity_search and passes it to bind.
 * bind finds five required children by id, in this order: a CoordinatorLayout, a fragment
 * container, a RecyclerView of suggestions, a toolbar and an AppCompat SearchView. It then casts
 * the root to CoordinatorLayout. The first child that is absent stops the search, and bind throws
 * a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  /**
   * A child found by id, so it is a separate object from rootView although both are
   * CoordinatorLayouts.
   */
  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final FragmentContainerView searchFragmentContainer;

  @NonNull public final RecyclerView searchSuggestions;

  @NonNull public final MaterialToolbar searchToolbar;

  @NonNull public final SearchView searchView;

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

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attaching is separate, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // missing view. For example, with no suggestions list, id stays R.id.searchSuggestions and the
    // toolbar and search view are never looked up.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.searchFragmentContainer;
      FragmentContainerView searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchSuggestions;
      // Typed as a RecyclerView, so a view with this id of another class throws ClassCastException
      // instead of returning null.
      RecyclerView searchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestions == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      MaterialToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Must be the AppCompat SearchView class. A different SearchView class under this id fails
      // the cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast happens last, so a missing child
      // is reported before a wrong root type.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, coordinatorLayout, searchFragmentContainer, searchSuggestions, searchToolbar, searchView);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
