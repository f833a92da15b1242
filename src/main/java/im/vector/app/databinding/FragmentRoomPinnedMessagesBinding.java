package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holder for the pinned messages screen: the message list plus a toolbar whose avatar and room
 * name views are kept as separate fields. Views are stored as passed, with no ID lookup or null
 * checks.
 */
public final class FragmentRoomPinnedMessagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pinnedMessagesRecyclerView;

  @NonNull
  public final MaterialToolbar pinnedMessagesToolbar;

  @NonNull
  public final ImageView pinnedMessagesToolbarAvatar;

  @NonNull
  public final TextView pinnedMessagesToolbarRoomName;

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
}
