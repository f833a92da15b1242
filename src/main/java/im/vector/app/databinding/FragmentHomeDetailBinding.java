package im.vector.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import im.vector.app.core.ui.views.KeysBackupBanner;
import im.vector.app.core.ui.views.MassRedactionBannerView;
import im.vector.app.features.home.room.list.UnreadCounterBadgeView;
import im.vector.app.features.sync.widget.SyncStateView;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentHomeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final UnreadCounterBadgeView drawerUnreadCounterBadgeView;

  @NonNull
  public final MaterialToolbar groupToolbar;

  // Typed as a RelativeLayout, not an ImageView, so ImageView methods cannot be called on it
  // directly.
  @NonNull
  public final RelativeLayout groupToolbarAvatarImageView;

  @NonNull
  public final TextView groupToolbarSpaceTitleView;

  @NonNull
  public final TextView groupToolbarTitleView;

  @NonNull
  public final KeysBackupBanner homeKeysBackupBanner;

  // A view separate from groupToolbar; as a LinearLayout it lays its children out in one row or
  // column.
  @NonNull
  public final LinearLayout homeToolbarContent;

  @NonNull
  public final MassRedactionBannerView massRedactionBanner;

  @NonNull
  public final SyncStateView syncStateView;

  // groupToolbarSpaceTitleView and groupToolbarTitleView are both TextViews; swapping them in a
  // call compiles but writes each title into the other view.
  public FragmentHomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull UnreadCounterBadgeView drawerUnreadCounterBadgeView,
      @NonNull MaterialToolbar groupToolbar, @NonNull RelativeLayout groupToolbarAvatarImageView,
      @NonNull TextView groupToolbarSpaceTitleView, @NonNull TextView groupToolbarTitleView,
      @NonNull KeysBackupBanner homeKeysBackupBanner, @NonNull LinearLayout homeToolbarContent,
      @NonNull MassRedactionBannerView massRedactionBanner,
      @NonNull SyncStateView syncStateView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerUnreadCounterBadgeView = drawerUnreadCounterBadgeView;
    this.groupToolbar = groupToolbar;
    this.groupToolbarAvatarImageView = groupToolbarAvatarImageView;
    this.groupToolbarSpaceTitleView = groupToolbarSpaceTitleView;
    this.groupToolbarTitleView = groupToolbarTitleView;
    this.homeKeysBackupBanner = homeKeysBackupBanner;
    this.homeToolbarContent = homeToolbarContent;
    this.massRedactionBanner = massRedactionBanner;
    this.syncStateView = syncStateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout root, not the toolbar or bottom navigation.
    return rootView;
  }
}
