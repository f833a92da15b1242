/*
 * Binds the views of the fragment_new_home_detail layout under a ConstraintLayout root. These are
 * an app bar with a collapsing toolbar and a toolbar, two ImageViews, three banner views, a
 * floating action button and a sync state view. Both inflate overloads end in bind, which looks up
 * the ten required children in order and throws on the first one missing, naming its id. Only a
 * fully resolved set reaches the constructor, which just stores the references, so callers can use
 * any field without a null check.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

public final class FragmentNewHomeDetailBinding implements ViewBinding {
  /**
   * Top of the layout and the value getRoot returns; bind obtains it by casting the view it is
   * given, so the layout's root must be a ConstraintLayout.
   */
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
   * Performs no lookup or check of its own; validation happens entirely in bind before this is
   * called.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters while false keeps the inflater from attaching;
    // attaching afterwards keeps root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_new_home_detail, parent, false);
    // If this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.debugButton;
      ImageView debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      // The layout must declare these custom banner classes, or subclasses of them, for the
      // implicit casts from findChildViewById to succeed.
      id = R.id.homeKeysBackupBanner;
      KeysBackupBanner homeKeysBackupBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeKeysBackupBanner == null) {
        break missingId;
      }

      id = R.id.homeVerifyDevice;
      VerifyDeviceBanner homeVerifyDevice = ViewBindings.findChildViewById(rootView, id);
      if (homeVerifyDevice == null) {
        break missingId;
      }

      id = R.id.massRedactionBanner;
      MassRedactionBannerView massRedactionBanner = ViewBindings.findChildViewById(rootView, id);
      if (massRedactionBanner == null) {
        break missingId;
      }

      id = R.id.newLayoutCreateChatButton;
      FloatingActionButton newLayoutCreateChatButton = ViewBindings.findChildViewById(rootView, id);
      if (newLayoutCreateChatButton == null) {
        break missingId;
      }

      id = R.id.syncStateView;
      SyncStateView syncStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncStateView == null) {
        break missingId;
      }

      // This is the last lookup; if only toolbar is absent, the nine earlier views are found and
      // then dropped when the exception is thrown.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every argument is a real view.
      return new FragmentNewHomeDetailBinding((ConstraintLayout) rootView, appBarLayout, avatar, collapsingToolbar, debugButton, homeKeysBackupBanner, homeVerifyDevice, massRedactionBanner, newLayoutCreateChatButton, syncStateView, toolbar);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
