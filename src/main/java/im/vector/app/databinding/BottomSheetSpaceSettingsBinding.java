package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;
import im.vector.app.core.ui.views.InlineCodeTextView;

/**
 * The root and all eleven child views are final and non-null, so once the binding exists callers
 * can use any field without a null check.
 */
public final class BottomSheetSpaceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomSheetActionButton addRooms;

  @NonNull
  public final BottomSheetActionButton addSpaces;

  @NonNull
  public final BottomSheetActionButton exploreRooms;

  @NonNull
  public final BottomSheetActionButton invitePeople;

  @NonNull
  public final BottomSheetActionButton leaveSpace;

  @NonNull
  public final BottomSheetActionButton showMemberList;

  @NonNull
  public final ImageView spaceAvatarImageView;

  @NonNull
  public final InlineCodeTextView spaceDescription;

  @NonNull
  public final TextView spaceNameView;

  @NonNull
  public final BottomSheetActionButton spaceSettings;

  @NonNull
  public final BottomSheetActionButton viewSpaceTimeline;

  /**
   * Parameters follow the field names in alphabetical order. Eight of them are
   * BottomSheetActionButton, so a swapped pair still compiles and the two fields then refer to
   * each other's buttons.
   */
  public BottomSheetSpaceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetActionButton addRooms, @NonNull BottomSheetActionButton addSpaces,
      @NonNull BottomSheetActionButton exploreRooms, @NonNull BottomSheetActionButton invitePeople,
      @NonNull BottomSheetActionButton leaveSpace, @NonNull BottomSheetActionButton showMemberList,
      @NonNull ImageView spaceAvatarImageView, @NonNull InlineCodeTextView spaceDescription,
      @NonNull TextView spaceNameView, @NonNull BottomSheetActionButton spaceSettings,
      @NonNull BottomSheetActionButton viewSpaceTimeline) {
    this.rootView = rootView;
    this.addRooms = addRooms;
    this.addSpaces = addSpaces;
    this.exploreRooms = exploreRooms;
    this.invitePeople = invitePeople;
    this.leaveSpace = leaveSpace;
    this.showMemberList = showMemberList;
    this.spaceAvatarImageView = spaceAvatarImageView;
    this.spaceDescription = spaceDescription;
    this.spaceNameView = spaceNameView;
    this.spaceSettings = spaceSettings;
    this.viewSpaceTimeline = viewSpaceTimeline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
