/*
 * Binds the new chat bottom sheet, whose three text views are named for creating a room, exploring
 * rooms and starting a chat, to its root LinearLayout. Its only inflate takes a parent and an
 * attach flag and passes the root to bind, which finds the three views by id and fails with a
 * NullPointerException naming the first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class BottomSheetNewChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView newChatCreateRoom;

  @NonNull
  public final TextView newChatExploreRooms;

  @NonNull
  public final TextView newChatStartChat;

  /**
   * Public, so a caller holding the four views can build the binding without the checks in bind.
   */
  public BottomSheetNewChatBinding(@NonNull LinearLayout rootView, @NonNull TextView newChatCreateRoom,
      @NonNull TextView newChatExploreRooms, @NonNull TextView newChatStartChat) {
    this.rootView = rootView;
    this.newChatCreateRoom = newChatCreateRoom;
    this.newChatExploreRooms = newChatExploreRooms;
    this.newChatStartChat = newChatStartChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNewChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // No one-argument inflate exists here; callers without a container pass a null parent and
    // false.
    View root = inflater.inflate(R.layout.bottom_sheet_new_chat, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newChatCreateRoom;
      TextView newChatCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (newChatCreateRoom == null) {
        break missingId;
      }

      id = R.id.newChatExploreRooms;
      TextView newChatExploreRooms = ViewBindings.findChildViewById(rootView, id);
      if (newChatExploreRooms == null) {
        break missingId;
      }

      id = R.id.newChatStartChat;
      TextView newChatStartChat = ViewBindings.findChildViewById(rootView, id);
      if (newChatStartChat == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new BottomSheetNewChatBinding((LinearLayout) rootView, newChatCreateRoom, newChatExploreRooms, newChatStartChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
