/*
 * Exposes the room list, search view and toolbar of the incoming share screen under a
 * CoordinatorLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds the three views in order and either returns the binding or throws for the first one
 * absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentIncomingShareBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView incomingShareRoomList;
    public final SearchView incomingShareSearchView;
    public final MaterialToolbar incomingShareToolbar;

    /**
     * Assigns the references as given; no view is checked here, so bind is the path that
     * guarantees they are non-null.
     */
    public FragmentIncomingShareBinding(CoordinatorLayout rootView, RecyclerView incomingShareRoomList, SearchView incomingShareSearchView, MaterialToolbar incomingShareToolbar) {
        this.rootView = rootView;
        this.incomingShareRoomList = incomingShareRoomList;
        this.incomingShareSearchView = incomingShareSearchView;
        this.incomingShareToolbar = incomingShareToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncomingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done below, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_incoming_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.incomingShareRoomList;
      RecyclerView incomingShareRoomList = ViewBindings.findChildViewById(rootView, id);
      if (incomingShareRoomList == null) {
        break missingId;
      }

      id = R.id.incomingShareSearchView;
      SearchView incomingShareSearchView = ViewBindings.findChildViewById(rootView, id);
      if (incomingShareSearchView == null) {
        break missingId;
      }

      id = R.id.incomingShareToolbar;
      MaterialToolbar incomingShareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incomingShareToolbar == null) {
        break missingId;
      }

      // All three views were found; casting rootView fails with ClassCastException if the layout
      // root is not a CoordinatorLayout.
      return new FragmentIncomingShareBinding((CoordinatorLayout) rootView, incomingShareRoomList, incomingShareSearchView, incomingShareToolbar);
    }
    // Converts the ID of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
