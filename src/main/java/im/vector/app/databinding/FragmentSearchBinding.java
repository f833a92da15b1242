/*
 * Binds the search screen: a FrameLayout root holding an empty-state TextView, a ProgressBar and a
 * RecyclerView of results. inflate builds fragment_search, optionally attaches it to parent, then
 * calls bind. bind resolves the three children in order and throws, naming the first id that is
 * absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchEmptyView;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final RecyclerView searchResultRecycler;

  public FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView searchEmptyView,
      @NonNull ProgressBar searchLoading, @NonNull RecyclerView searchResultRecycler) {
    this.rootView = rootView;
    this.searchEmptyView = searchEmptyView;
    this.searchLoading = searchLoading;
    this.searchResultRecycler = searchResultRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; the manual addView below
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is empty view, loading bar, then recycler. With several views missing, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.searchEmptyView;
      TextView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }
      id = R.id.searchLoading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }
      id = R.id.searchResultRecycler;
      RecyclerView searchResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecycler == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentSearchBinding((FrameLayout) rootView, searchEmptyView, searchLoading, searchResultRecycler);
    }
    // id holds the id of the lookup that broke out, so the exception names that view, for example
    // searchLoading when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
