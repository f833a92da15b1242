/*
 * Binds the views of the fragment_room_pinned_messages layout, a RecyclerView plus a toolbar with
 * an avatar ImageView and a name TextView, under a ConstraintLayout root. The one-argument inflate
 * delegates with no parent, and the three-argument form inflates, optionally attaches, and hands
 * the root to bind. bind looks up the four required ids in order and throws on the first one
 * absent. A returned binding therefore has all fields set.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentRoomPinnedMessagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pinnedMessagesRecyclerView;

  @NonNull
  public final MaterialToolbar pinnedMessagesToolbar;

  /**
   * pinnedMessagesToolbarAvatar and pinnedMessagesToolbarRoomName are bound as their own fields,
   * so callers reach them without going through the toolbar.
   */
  @NonNull
  public final ImageView pinnedMessagesToolbarAvatar;

  @NonNull
  public final TextView pinnedMessagesToolbarRoomName;

  /**
   * Only stores the references; bind has already checked each one.
   */
  public FragmentRoomPinnedMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pinnedMessagesRecyclerView,
      @NonNull MaterialToolbar pinnedMessagesToolbar, @NonNull ImageView pinnedMessagesToolbarAvatar,
      @NonNull TextView pinnedMessagesToolbarRoomName) {
    this.rootView = rootView;
    this.pinnedMessagesRecyclerView = pinnedMessagesRecyclerView;
    this.pinnedMessagesToolbar = pinnedMessagesToolbar;
    this.pinnedMessagesToolbarAvatar = pinnedMessagesToolbarAvatar;
    this.pinnedMessagesToolbarRoomName = pinnedMessagesToolbarRoomName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_room_pinned_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPinnedMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If, for example, pinnedMessagesToolbarAvatar is absent, the first two lookups succeed, the
    // break leaves id at that avatar's id, and the error names it.
    missingId: {
      id = R.id.pinnedMessagesRecyclerView;
      RecyclerView pinnedMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.pinnedMessagesToolbar;
      MaterialToolbar pinnedMessagesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagesToolbar == null) {
        break missingId;
      }

      id = R.id.pinnedMessagesToolbarAvatar;
      ImageView pinnedMessagesToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagesToolbarAvatar == null) {
        break missingId;
      }

      // This is the last lookup; absence here discards the three views already found.
      id = R.id.pinnedMessagesToolbarRoomName;
      TextView pinnedMessagesToolbarRoomName = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagesToolbarRoomName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentRoomPinnedMessagesBinding((ConstraintLayout) rootView, pinnedMessagesRecyclerView, pinnedMessagesToolbar, pinnedMessagesToolbarAvatar, pinnedMessagesToolbarRoomName);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
