/*
 * Binds a layout whose root is itself a StateView. inflate finds one RecyclerView below it and
 * returns a binding; there is no bind method or attach flag, so the tree stays detached from
 * parent. A missing RecyclerView throws a NullPointerException naming its id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.vector.app.core.platform.StateView;
import im.voyage.app.R;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentGenericStateViewRecyclerBinding implements ViewBinding {
  @NonNull
  public final StateView rootView;

  @NonNull
  public final RecyclerView genericStateViewListRecycler;

  // Same object as rootView; two fields name the root StateView.
  @NonNull
  public final StateView genericStateViewListStateView;

  public FragmentGenericStateViewRecyclerBinding(@NonNull StateView rootView,
      @NonNull RecyclerView genericStateViewListRecycler,
      @NonNull StateView genericStateViewListStateView) {
    this.rootView = rootView;
    this.genericStateViewListRecycler = genericStateViewListRecycler;
    this.genericStateViewListStateView = genericStateViewListStateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericStateViewRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_generic_state_view_recycler, parent, false);
    int id;
    missingId: {
      id = R.id.genericStateViewListRecycler;
      RecyclerView genericStateViewListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (genericStateViewListRecycler == null) {
        break missingId;
      }

      // No lookup is done for this field. The root is reused, so it cannot be missing, and the
      // cast throws ClassCastException if the layout root is not a StateView.
      StateView genericStateViewListStateView = (StateView) rootView;

      return new FragmentGenericStateViewRecyclerBinding((StateView) rootView,
          genericStateViewListRecycler, genericStateViewListStateView);
    }
    // Only the RecyclerView lookup can break out of the block, so the message always names
    // genericStateViewListRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
