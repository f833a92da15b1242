/*
 * Binds the fragment_room_setting_generic layout to typed fields for a ConstraintLayout root, its
 * toolbar, search bar, list and progress views, and a nested WaitingViewBinding. inflate builds
 * the tree and passes the root to bind, which checks twelve ids in a fixed order. bind stops at
 * the first id it cannot find, with a NullPointerException naming it. The child found under
 * waiting_view is handed to WaitingViewBinding.bind, so that nested binding's own lookups must
 * also succeed.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import im.vector.app.core.ui.views.ShieldImageView;
import im.voyage.app.R;


/**
 * Binding for the generic room settings screen. Its waitingView field holds a WaitingViewBinding
 * built from the waiting view, not the view itself.
 */
public final class FragmentRoomSettingGenericBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout before it looks up searchView, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout; the view under R.id.progressBar must be a FrameLayout or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Typed as the app's ShieldImageView, unlike roomSettingsToolbarAvatarImageView, which is a
   * plain ImageView; each id must resolve to its own type.
   */
  @NonNull
  public final ShieldImageView roomSettingsDecorationToolbarAvatarImageView;

  @NonNull
  public final RecyclerView roomSettingsRecyclerView;

  @NonNull
  public final MaterialToolbar roomSettingsToolbar;

  @NonNull
  public final ImageView roomSettingsToolbarAvatarImageView;

  @NonNull
  public final TextView roomSettingsToolbarTitleView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppBarLayout searchViewAppBarLayout;

  /**
   * Produced by WaitingViewBinding.bind in bind(), not a raw View.
   */
  @NonNull
  public final WaitingViewBinding waitingView;

  /**
   * Takes an already bound WaitingViewBinding rather than a view, so anyone building this by hand
   * must bind the waiting view first.
   */
  public FragmentRoomSettingGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout progressBar,
      @NonNull ShieldImageView roomSettingsDecorationToolbarAvatarImageView,
      @NonNull RecyclerView roomSettingsRecyclerView, @NonNull MaterialToolbar roomSettingsToolbar,
      @NonNull ImageView roomSettingsToolbarAvatarImageView,
      @NonNull TextView roomSettingsToolbarTitleView, @NonNull SearchView searchView,
      @NonNull AppBarLayout searchViewAppBarLayout, @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.roomSettingsDecorationToolbarAvatarImageView = roomSettingsDecorationToolbarAvatarImageView;
    this.roomSettingsRecyclerView = roomSettingsRecyclerView;
    this.roomSettingsToolbar = roomSettingsToolbar;
    this.roomSettingsToolbarAvatarImageView = roomSettingsToolbarAvatarImageView;
    this.roomSettingsToolbarTitleView = roomSettingsToolbarTitleView;
    this.searchView = searchView;
    this.searchViewAppBarLayout = searchViewAppBarLayout;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSettingGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attachToRoot is false; the
    // actual attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_room_setting_generic, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a root inflated elsewhere, as long as every id checked below is present in its
   * tree.
   */
  @NonNull
  public static FragmentRoomSettingGenericBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past this block with id holding the lookup that failed; only the return inside
    // the block avoids the throw that follows it.
    missingId: {
      // Presence check: the layout must contain this id, or bind stops here and reports it.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Checked the same way; a missing coordinator layout is reported before any of the later
      // ids.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roomSettingsDecorationToolbarAvatarImageView;
      ShieldImageView roomSettingsDecorationToolbarAvatarImageView = (ShieldImageView) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsDecorationToolbarAvatarImageView == null) {
        break missingId;
      }

      id = R.id.roomSettingsRecyclerView;
      RecyclerView roomSettingsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.roomSettingsToolbar;
      MaterialToolbar roomSettingsToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.roomSettingsToolbarAvatarImageView;
      ImageView roomSettingsToolbarAvatarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsToolbarAvatarImageView == null) {
        break missingId;
      }

      // Another presence check, placed between the toolbar avatar and the title lookups.
      id = R.id.roomSettingsToolbarContentView;
      ConstraintLayout roomSettingsToolbarContentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsToolbarContentView == null) {
        break missingId;
      }

      id = R.id.roomSettingsToolbarTitleView;
      TextView roomSettingsToolbarTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomSettingsToolbarTitleView == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root type is wrong and a later id is also
      // missing, the ClassCastException comes first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewAppBarLayout;
      AppBarLayout searchViewAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchViewAppBarLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, because the typed access to its children comes from the nested
      // binding built next.
      id = R.id.waiting_view;
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Runs only after the waiting view is found. If the nested bind fails, its exception
      // propagates and the constructor below is never called.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      // Passes the cast root rather than rootView, so the field holds the ConstraintLayout type.
      return new FragmentRoomSettingGenericBinding(constraintLayout, progressBar,
          roomSettingsDecorationToolbarAvatarImageView, roomSettingsRecyclerView,
          roomSettingsToolbar, roomSettingsToolbarAvatarImageView, roomSettingsToolbarTitleView,
          searchView, searchViewAppBarLayout, binding_waitingView);
    }
    // id still holds the failed lookup. For example, a missing search bar yields a message ending
    // in id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
