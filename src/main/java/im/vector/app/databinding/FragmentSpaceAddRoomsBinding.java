/*
 * Binds the fragment_space_add_rooms layout: a toolbar, a create-room button, a search filter and
 * a room list under a CoordinatorLayout root. A single two-argument inflate does the id lookups
 * itself, with no separate bind method, so a root inflated elsewhere cannot be wrapped. The root
 * is never attached to parent; the caller must add it.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import im.voyage.app.R;

/**
 * Implements ViewBinding, so getRoot is the one member generic code relies on.
 */
public final class FragmentSpaceAddRoomsBinding implements ViewBinding {
  /**
   * Filled by casting the freshly inflated root, so the layout's top element must be a
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar addRoomToSpaceToolbar;

  @NonNull
  public final Button createNewRoom;

  @NonNull
  public final SearchView publicRoomsFilter;

  @NonNull
  public final RecyclerView roomList;

  public FragmentSpaceAddRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar addRoomToSpaceToolbar, @NonNull Button createNewRoom,
      @NonNull SearchView publicRoomsFilter, @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.addRoomToSpaceToolbar = addRoomToSpaceToolbar;
    this.createNewRoom = createNewRoom;
    this.publicRoomsFilter = publicRoomsFilter;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent may be null; it only shapes the root's layout params, because attachToRoot is false.
   */
  @NonNull
  public static FragmentSpaceAddRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_space_add_rooms, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id set to the child sought; the return inside is the only
    // way to avoid the throw.
    missingId: {
      id = R.id.addRoomToSpaceToolbar;
      MaterialToolbar addRoomToSpaceToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (addRoomToSpaceToolbar == null) {
        break missingId;
      }

      // The root is cast after the toolbar is found but before the button is looked up, so a wrong
      // root type raises ClassCastException ahead of any later missing id.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.createNewRoom;
      Button createNewRoom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createNewRoom == null) {
        break missingId;
      }

      id = R.id.publicRoomsFilter;
      SearchView publicRoomsFilter = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (publicRoomsFilter == null) {
        break missingId;
      }

      id = R.id.roomList;
      RecyclerView roomList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new FragmentSpaceAddRoomsBinding(coordinatorLayout, addRoomToSpaceToolbar,
          createNewRoom, publicRoomsFilter, roomList);
    }
    // id keeps the last lookup tried. For example, with no list present, the name ends in
    // id/roomList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
