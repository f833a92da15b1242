package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holder for the public rooms screen views. rootView and coordinatorLayout share the
 * CoordinatorLayout type and are kept as separate fields; the constructor does not check whether
 * they are the same view.
 */
public final class FragmentPublicRoomsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button publicRoomsCreateNewRoom;

  @NonNull
  public final SearchView publicRoomsFilter;

  @NonNull
  public final RecyclerView publicRoomsList;

  @NonNull
  public final MaterialToolbar publicRoomsToolbar;

  public FragmentPublicRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button publicRoomsCreateNewRoom,
      @NonNull SearchView publicRoomsFilter, @NonNull RecyclerView publicRoomsList,
      @NonNull MaterialToolbar publicRoomsToolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.publicRoomsCreateNewRoom = publicRoomsCreateNewRoom;
    this.publicRoomsFilter = publicRoomsFilter;
    this.publicRoomsList = publicRoomsList;
    this.publicRoomsToolbar = publicRoomsToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
