/*
 * Binds the views of the fragment_public_rooms layout, whose root is a CoordinatorLayout, exposing
 * a Button, an AppCompat SearchView, a RecyclerView and a toolbar. The one-argument inflate works
 * without a parent, the three-argument form optionally attaches to one, and both pass the root to
 * bind. bind requires all five child ids, throws on the first one absent, and only then builds the
 * binding.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPublicRoomsBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to CoordinatorLayout in bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A separate field from rootView: this one comes from a lookup by the id coordinatorLayout among
   * the root's children, not from the root.
   */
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

  @NonNull
  public static FragmentPublicRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it unchecked.
    View root = inflater.inflate(R.layout.fragment_public_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id naming that view; for example, a layout lacking
    // publicRoomsFilter gets an error naming publicRoomsFilter after the first two lookups
    // succeed.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.publicRoomsCreateNewRoom;
      Button publicRoomsCreateNewRoom = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomsCreateNewRoom == null) {
        break missingId;
      }

      id = R.id.publicRoomsFilter;
      // The layout must use the androidx.appcompat SearchView class or a subclass; the platform
      // android.widget.SearchView is a different type and would fail the implicit cast.
      SearchView publicRoomsFilter = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomsFilter == null) {
        break missingId;
      }

      id = R.id.publicRoomsList;
      RecyclerView publicRoomsList = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomsList == null) {
        break missingId;
      }

      id = R.id.publicRoomsToolbar;
      MaterialToolbar publicRoomsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomsToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups found views.
      return new FragmentPublicRoomsBinding((CoordinatorLayout) rootView, coordinatorLayout, publicRoomsCreateNewRoom, publicRoomsFilter, publicRoomsList, publicRoomsToolbar);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
