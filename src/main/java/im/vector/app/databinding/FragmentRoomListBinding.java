/*
 * Binds the views of the fragment_room_list layout, a custom menu view, two floating action
 * buttons, a RecyclerView and a StateView, under a CoordinatorLayout root. Its single inflate
 * method inflates the layout and performs the lookups itself against the new root, with no
 * separate bind step. The root is never attached, so the caller must add getRoot to a container.
 * The parent argument only shapes the root's layout parameters. Any absent child makes inflate
 * throw, naming the first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.core.platform.StateView;
import im.vector.app.features.home.room.list.widget.NotifsFabMenuView;
import im.voyage.app.R;

public final class FragmentRoomListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NotifsFabMenuView createChatFabMenu;

  @NonNull
  public final FloatingActionButton createChatRoomButton;

  @NonNull
  public final FloatingActionButton createGroupRoomButton;

  @NonNull
  public final RecyclerView roomListView;

  @NonNull
  public final StateView stateView;

  /**
   * Stores the references without checks; inflate has already confirmed each view exists.
   */
  public FragmentRoomListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotifsFabMenuView createChatFabMenu,
      @NonNull FloatingActionButton createChatRoomButton,
      @NonNull FloatingActionButton createGroupRoomButton, @NonNull RecyclerView roomListView,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.createChatFabMenu = createChatFabMenu;
    this.createChatRoomButton = createChatRoomButton;
    this.createGroupRoomButton = createGroupRoomButton;
    this.roomListView = roomListView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent may be null; the inflater then gives the root no parent-based layout parameters.
   */
  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // false keeps the root detached whatever parent is given, so the returned binding's root has
    // no parent yet.
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    int id;
    // A failed lookup leaves id naming that view; for example, if roomListView is absent, the
    // three earlier lookups succeed and the error names roomListView.
    missingId: {
      id = R.id.createChatFabMenu;
      // The explicit cast requires the layout to declare NotifsFabMenuView, or a subclass, under
      // this id; another type fails with ClassCastException.
      NotifsFabMenuView createChatFabMenu = (NotifsFabMenuView) ViewBindings.findChildViewById(root, id);
      if (createChatFabMenu == null) {
        break missingId;
      }

      id = R.id.createChatRoomButton;
      FloatingActionButton createChatRoomButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (createChatRoomButton == null) {
        break missingId;
      }

      id = R.id.createGroupRoomButton;
      FloatingActionButton createGroupRoomButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (createGroupRoomButton == null) {
        break missingId;
      }

      id = R.id.roomListView;
      RecyclerView roomListView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (roomListView == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = (StateView) ViewBindings.findChildViewById(root, id);
      if (stateView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a CoordinatorLayout root.
      return new FragmentRoomListBinding((CoordinatorLayout) root, createChatFabMenu,
          createChatRoomButton, createGroupRoomButton, roomListView, stateView);
    }
    // Resolves the failing id to its full resource name for the exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
