/*
 * Binds the generic recycler layout. inflate builds it and, in the same method, finds a
 * RecyclerView and an included waiting view below a FrameLayout root, wrapping the latter in its
 * own WaitingViewBinding. There is no separate bind method and no attach flag, so the returned
 * root is never attached to parent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentGenericRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView genericRecyclerView;

  // Holds a nested binding rather than a view, so the included layout's views are reached through
  // it.
  @NonNull
  public final WaitingViewBinding waitingView;

  public FragmentGenericRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView genericRecyclerView, @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.genericRecyclerView = genericRecyclerView;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_generic_recycler, parent, false);
    int id;
    missingId: {
      id = R.id.genericRecyclerView;
      RecyclerView genericRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (genericRecyclerView == null) {
        break missingId;
      }

      id = R.id.waiting_view;
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Runs only after the included root is found. Whatever WaitingViewBinding.bind throws for
      // its own views propagates out of inflate.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      return new FragmentGenericRecyclerBinding((FrameLayout) rootView, genericRecyclerView,
          binding_waitingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
