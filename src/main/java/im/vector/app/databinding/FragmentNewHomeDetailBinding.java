package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.core.ui.views.KeysBackupBanner;
import im.vector.app.core.ui.views.MassRedactionBannerView;
import im.vector.app.core.ui.views.VerifyDeviceBanner;
import im.vector.app.features.sync.widget.SyncStateView;

/**
 * Holder for the home detail screen views, including the app bar, banners and sync state view. No
 * lookup is done here; the constructor relies on its caller to pass the right non-null views.
 */
public final class FragmentNewHomeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView debugButton;

  @NonNull
  public final KeysBackupBanner homeKeysBackupBanner;

  @NonNull
  public final VerifyDeviceBanner homeVerifyDevice;

  @NonNull
  public final MassRedactionBannerView massRedactionBanner;

  @NonNull
  public final FloatingActionButton newLayoutCreateChatButton;

  @NonNull
  public final SyncStateView syncStateView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are assigned to the fields one to one. avatar and debugButton are both ImageView, so
   * passing them in swapped order still compiles but mislabels the views.
   */
  public FragmentNewHomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView debugButton,
      @NonNull KeysBackupBanner homeKeysBackupBanner, @NonNull VerifyDeviceBanner homeVerifyDevice,
      @NonNull MassRedactionBannerView massRedactionBanner,
      @NonNull FloatingActionButton newLayoutCreateChatButton, @NonNull SyncStateView syncStateView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.collapsingToolbar = collapsingToolbar;
    this.debugButton = debugButton;
    this.homeKeysBackupBanner = homeKeysBackupBanner;
    this.homeVerifyDevice = homeVerifyDevice;
    this.massRedactionBanner = massRedactionBanner;
    this.newLayoutCreateChatButton = newLayoutCreateChatButton;
    this.syncStateView = syncStateView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top-level ConstraintLayout passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
