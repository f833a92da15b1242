/*
 * Binds the fragment_space_leave_advanced layout, whose children are an app bar and toolbar, a
 * room list, leave and cancel buttons, a title and a description, and a radio group with three
 * radio buttons. inflate inflates the layout and passes it to bind, which finds eleven children by
 * id in a fixed alphabetical order. The first absent id aborts with a NullPointerException that
 * names it. On success the root is cast to CoordinatorLayout and every reference is stored in a
 * final field.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSpaceLeaveAdvancedBinding implements ViewBinding {
  /**
   * The root is cast to CoordinatorLayout only after all eleven lookups succeed, so a wrong root
   * type surfaces last.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final Button spaceLeaveButton;

  @NonNull
  public final Button spaceLeaveCancel;

  @NonNull
  public final TextView spaceLeavePromptDescription;

  @NonNull
  public final TextView spaceLeavePromptTitle;

  /**
   * The three radio buttons and their RadioGroup are separate fields. bind finds each one by id in
   * the whole tree, not through the group, so it does not check that the buttons sit inside the
   * group.
   */
  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectAll;

  /**
   * Looked up after spaceLeaveSelectAll and before the other two buttons, matching the
   * alphabetical order of the lookups in bind.
   */
  @NonNull
  public final RadioGroup spaceLeaveSelectGroup;

  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectNone;

  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectSemi;

  /**
   * Found by the generic id R.id.toolbar, the last id checked in bind.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the twelve references without checks; only bind guarantees that none of them is null.
   */
  public FragmentSpaceLeaveAdvancedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView roomList,
      @NonNull Button spaceLeaveButton, @NonNull Button spaceLeaveCancel,
      @NonNull TextView spaceLeavePromptDescription, @NonNull TextView spaceLeavePromptTitle,
      @NonNull AppCompatRadioButton spaceLeaveSelectAll, @NonNull RadioGroup spaceLeaveSelectGroup,
      @NonNull AppCompatRadioButton spaceLeaveSelectNone,
      @NonNull AppCompatRadioButton spaceLeaveSelectSemi, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.roomList = roomList;
    this.spaceLeaveButton = spaceLeaveButton;
    this.spaceLeaveCancel = spaceLeaveCancel;
    this.spaceLeavePromptDescription = spaceLeavePromptDescription;
    this.spaceLeavePromptTitle = spaceLeavePromptTitle;
    this.spaceLeaveSelectAll = spaceLeaveSelectAll;
    this.spaceLeaveSelectGroup = spaceLeaveSelectGroup;
    this.spaceLeaveSelectNone = spaceLeaveSelectNone;
    this.spaceLeaveSelectSemi = spaceLeaveSelectSemi;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceLeaveAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceLeaveAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the parent is passed only so the
    // root's layout params fit it.
    View root = inflater.inflate(R.layout.fragment_space_leave_advanced, parent, false);
    // attachToParent being true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Usable on any root whose tree holds all eleven ids, not only on one inflated by this class.
   */
  @NonNull
  public static FragmentSpaceLeaveAdvancedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this block with id holding the failed lookup, and the throw after it runs
    // only then.
    missingId: {
      // When several ids are absent, only the earliest in this order is reported. For example,
      // with no app bar and no toolbar, the message names appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.roomList;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.spaceLeaveButton;
      Button spaceLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveButton == null) {
        break missingId;
      }

      id = R.id.spaceLeaveCancel;
      Button spaceLeaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveCancel == null) {
        break missingId;
      }

      id = R.id.spaceLeavePromptDescription;
      TextView spaceLeavePromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeavePromptDescription == null) {
        break missingId;
      }

      id = R.id.spaceLeavePromptTitle;
      TextView spaceLeavePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeavePromptTitle == null) {
        break missingId;
      }

      id = R.id.spaceLeaveSelectAll;
      AppCompatRadioButton spaceLeaveSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveSelectAll == null) {
        break missingId;
      }

      id = R.id.spaceLeaveSelectGroup;
      RadioGroup spaceLeaveSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveSelectGroup == null) {
        break missingId;
      }

      id = R.id.spaceLeaveSelectNone;
      AppCompatRadioButton spaceLeaveSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveSelectNone == null) {
        break missingId;
      }

      id = R.id.spaceLeaveSelectSemi;
      AppCompatRadioButton spaceLeaveSelectSemi = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeaveSelectSemi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven children were found; the root is cast to CoordinatorLayout only here.
      return new FragmentSpaceLeaveAdvancedBinding((CoordinatorLayout) rootView, appBarLayout, roomList, spaceLeaveButton, spaceLeaveCancel, spaceLeavePromptDescription, spaceLeavePromptTitle, spaceLeaveSelectAll, spaceLeaveSelectGroup, spaceLeaveSelectNone, spaceLeaveSelectSemi, toolbar);
    }
    // The resource name of the failed id, in the form package:type/entry, completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
