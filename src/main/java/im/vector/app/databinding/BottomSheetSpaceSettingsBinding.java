/*
 * Binds layout bottom_sheet_space_settings: a LinearLayout root with an ImageView, a TextView, an
 * InlineCodeTextView and eight BottomSheetActionButton children. inflate creates the root without
 * attaching it, attaches it when asked, and hands it to bind. bind resolves the eleven children
 * one after another and builds the binding only when every one exists. Any absent child ends the
 * lookup at that point and produces a NullPointerException carrying that child's resource name.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;
import im.vector.app.core.ui.views.InlineCodeTextView;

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

  /**
   * Typed as InlineCodeTextView, so callers reach that class's own members without a cast.
   */
  @NonNull
  public final InlineCodeTextView spaceDescription;

  @NonNull
  public final TextView spaceNameView;

  @NonNull
  public final BottomSheetActionButton spaceSettings;

  @NonNull
  public final BottomSheetActionButton viewSpaceTimeline;

  /**
   * Parameters are matched by position and eight of them share the BottomSheetActionButton type,
   * so swapping two arguments still compiles and wires the wrong button to a field; bind passes
   * them in the same order as they are declared here.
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

  @NonNull
  public static BottomSheetSpaceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpaceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; the optional addView then
    // attaches it, and a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.bottom_sheet_space_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpaceSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, which lets the code after the block report exactly
    // which child was missing. The checks run in alphabetical order of the ids, so with several
    // children missing the first in that order is named: if both leaveSpace and spaceSettings are
    // absent, the message names leaveSpace.
    missingId: {
      id = R.id.addRooms;
      BottomSheetActionButton addRooms = ViewBindings.findChildViewById(rootView, id);
      if (addRooms == null) {
        break missingId;
      }

      id = R.id.addSpaces;
      BottomSheetActionButton addSpaces = ViewBindings.findChildViewById(rootView, id);
      if (addSpaces == null) {
        break missingId;
      }

      id = R.id.exploreRooms;
      BottomSheetActionButton exploreRooms = ViewBindings.findChildViewById(rootView, id);
      if (exploreRooms == null) {
        break missingId;
      }

      id = R.id.invitePeople;
      BottomSheetActionButton invitePeople = ViewBindings.findChildViewById(rootView, id);
      if (invitePeople == null) {
        break missingId;
      }

      id = R.id.leaveSpace;
      BottomSheetActionButton leaveSpace = ViewBindings.findChildViewById(rootView, id);
      if (leaveSpace == null) {
        break missingId;
      }

      id = R.id.showMemberList;
      BottomSheetActionButton showMemberList = ViewBindings.findChildViewById(rootView, id);
      if (showMemberList == null) {
        break missingId;
      }

      id = R.id.spaceAvatarImageView;
      ImageView spaceAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatarImageView == null) {
        break missingId;
      }

      id = R.id.spaceDescription;
      // The generic lookup casts its result to InlineCodeTextView, so a view of another class
      // under this id throws ClassCastException instead of producing null.
      InlineCodeTextView spaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (spaceDescription == null) {
        break missingId;
      }

      id = R.id.spaceNameView;
      TextView spaceNameView = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameView == null) {
        break missingId;
      }

      id = R.id.spaceSettings;
      BottomSheetActionButton spaceSettings = ViewBindings.findChildViewById(rootView, id);
      if (spaceSettings == null) {
        break missingId;
      }

      id = R.id.viewSpaceTimeline;
      BottomSheetActionButton viewSpaceTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceTimeline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeeded; another root
      // class throws ClassCastException here.
      return new BottomSheetSpaceSettingsBinding((LinearLayout) rootView, addRooms, addSpaces, exploreRooms, invitePeople, leaveSpace, showMemberList, spaceAvatarImageView, spaceDescription, spaceNameView, spaceSettings, viewSpaceTimeline);
    }
    // Reached only through a break, with id holding the missing child's identifier, which
    // getResourceName renders as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
