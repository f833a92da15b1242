/*
 * Binds the home detail screen. bind looks up ten views below a ConstraintLayout root, several of
 * them app view classes such as KeysBackupBanner, MassRedactionBannerView, UnreadCounterBadgeView
 * and SyncStateView, and keeps them in final fields. Both inflate overloads build the tree and
 * pass it to bind. Lookups go in field order. The first id with no matching view stops them, and
 * bind throws a NullPointerException naming it, so a returned binding never holds null.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

  // Typed as a RelativeLayout, so image-specific calls are not available on this field.
  @NonNull
  public final RelativeLayout groupToolbarAvatarImageView;

  // This TextView and groupToolbarTitleView share a type, so swapping them at construction would
  // compile; bind keeps them apart by id.
  @NonNull
  public final TextView groupToolbarSpaceTitleView;

  @NonNull
  public final TextView groupToolbarTitleView;

  @NonNull
  public final KeysBackupBanner homeKeysBackupBanner;

  @NonNull
  public final LinearLayout homeToolbarContent;

  @NonNull
  public final MassRedactionBannerView massRedactionBanner;

  @NonNull
  public final SyncStateView syncStateView;

  // Eleven parameters, root first and then the ten views in lookup order, as bind passes them.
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
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater, so the return value is always this layout's root.
    // With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share one exit: a break skips the constructor
    // call and falls to the message code with id set.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // For example, with bottomNavigationView present and this badge absent, id is
      // R.id.drawerUnreadCounterBadgeView at the break, and the eight later lookups never run.
      id = R.id.drawerUnreadCounterBadgeView;
      UnreadCounterBadgeView drawerUnreadCounterBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (drawerUnreadCounterBadgeView == null) {
        break missingId;
      }

      id = R.id.groupToolbar;
      MaterialToolbar groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      id = R.id.groupToolbarAvatarImageView;
      RelativeLayout groupToolbarAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbarAvatarImageView == null) {
        break missingId;
      }

      id = R.id.groupToolbarSpaceTitleView;
      TextView groupToolbarSpaceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbarSpaceTitleView == null) {
        break missingId;
      }

      id = R.id.groupToolbarTitleView;
      TextView groupToolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbarTitleView == null) {
        break missingId;
      }

      id = R.id.homeKeysBackupBanner;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than at the null check.
      KeysBackupBanner homeKeysBackupBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeKeysBackupBanner == null) {
        break missingId;
      }

      id = R.id.homeToolbarContent;
      LinearLayout homeToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarContent == null) {
        break missingId;
      }

      id = R.id.massRedactionBanner;
      MassRedactionBannerView massRedactionBanner = ViewBindings.findChildViewById(rootView, id);
      if (massRedactionBanner == null) {
        break missingId;
      }

      id = R.id.syncStateView;
      SyncStateView syncStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncStateView == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentHomeDetailBinding((ConstraintLayout) rootView, bottomNavigationView, drawerUnreadCounterBadgeView, groupToolbar, groupToolbarAvatarImageView, groupToolbarSpaceTitleView, groupToolbarTitleView, homeKeysBackupBanner, homeToolbarContent, massRedactionBanner, syncStateView);
    }
    // getResourceName gives the package:id/name form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
