package im.vector.app.databinding;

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

/**
 * spaceLeaveSelectAll, spaceLeaveSelectNone and spaceLeaveSelectSemi are kept alongside
 * spaceLeaveSelectGroup. Nothing here checks that those buttons belong to that group.
 */
public final class FragmentSpaceLeaveAdvancedBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectAll;

  @NonNull
  public final RadioGroup spaceLeaveSelectGroup;

  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectNone;

  @NonNull
  public final AppCompatRadioButton spaceLeaveSelectSemi;

  @NonNull
  public final MaterialToolbar toolbar;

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

  /**
   * Always returns the CoordinatorLayout passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
