/*
 * Inflates the profile screen layout into a CoordinatorLayout and collects its app bar, toolbar
 * parts, header stub, loading overlay, list and waiting view into one object. inflate casts the
 * root first and then runs twelve lookups in a fixed order, leaving through a labeled break at the
 * first absent id. The last lookup differs from the rest: that view is wrapped by
 * WaitingViewBinding.bind, and the resulting binding, not the view, is stored. Any failure
 * produces one NullPointerException whose message carries the failing id's resource name.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import im.vector.app.core.ui.views.ShieldImageView;
import im.voyage.app.R;


public final class FragmentMatrixProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout matrixProfileAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout matrixProfileCollapsingToolbarLayout;

  @NonNull
  public final ShieldImageView matrixProfileDecorationToolbarAvatarImageView;

  /**
   * A ViewStub is a placeholder. After it is inflated, the stub is removed from the hierarchy, so
   * this field keeps pointing at the stub rather than at the header view that replaces it.
   */
  @NonNull
  public final ViewStub matrixProfileHeaderView;

  @NonNull
  public final ImageButton matrixProfileLoadingBackButton;

  @NonNull
  public final FrameLayout matrixProfileLoadingView;

  @NonNull
  public final RecyclerView matrixProfileRecyclerView;

  @NonNull
  public final MaterialToolbar matrixProfileToolbar;

  @NonNull
  public final ImageView matrixProfileToolbarAvatarImageView;

  @NonNull
  public final TextView matrixProfileToolbarTitleView;

  /**
   * This is not a View. It is what WaitingViewBinding.bind returns for the view found under
   * waiting_view.
   */
  @NonNull
  public final WaitingViewBinding waitingView;

  /**
   * The last parameter is a nested binding object rather than a view, so a caller constructing
   * this directly must bind the waiting view first.
   */
  public FragmentMatrixProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout matrixProfileAppBarLayout,
      @NonNull CollapsingToolbarLayout matrixProfileCollapsingToolbarLayout,
      @NonNull ShieldImageView matrixProfileDecorationToolbarAvatarImageView,
      @NonNull ViewStub matrixProfileHeaderView, @NonNull ImageButton matrixProfileLoadingBackButton,
      @NonNull FrameLayout matrixProfileLoadingView, @NonNull RecyclerView matrixProfileRecyclerView,
      @NonNull MaterialToolbar matrixProfileToolbar,
      @NonNull ImageView matrixProfileToolbarAvatarImageView,
      @NonNull TextView matrixProfileToolbarTitleView, @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.matrixProfileAppBarLayout = matrixProfileAppBarLayout;
    this.matrixProfileCollapsingToolbarLayout = matrixProfileCollapsingToolbarLayout;
    this.matrixProfileDecorationToolbarAvatarImageView = matrixProfileDecorationToolbarAvatarImageView;
    this.matrixProfileHeaderView = matrixProfileHeaderView;
    this.matrixProfileLoadingBackButton = matrixProfileLoadingBackButton;
    this.matrixProfileLoadingView = matrixProfileLoadingView;
    this.matrixProfileRecyclerView = matrixProfileRecyclerView;
    this.matrixProfileToolbar = matrixProfileToolbar;
    this.matrixProfileToolbarAvatarImageView = matrixProfileToolbarAvatarImageView;
    this.matrixProfileToolbarTitleView = matrixProfileToolbarTitleView;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatrixProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_matrix_profile, parent, false);
    // The root is cast up front, so a layout whose top view is not a CoordinatorLayout fails
    // before any id lookup.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.matrixProfileAppBarLayout;
      AppBarLayout matrixProfileAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileAppBarLayout == null) {
        break missingId;
      }

      id = R.id.matrixProfileCollapsingToolbarLayout;
      CollapsingToolbarLayout matrixProfileCollapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.matrixProfileDecorationToolbarAvatarImageView;
      ShieldImageView matrixProfileDecorationToolbarAvatarImageView = (ShieldImageView) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileDecorationToolbarAvatarImageView == null) {
        break missingId;
      }

      id = R.id.matrixProfileHeaderView;
      // This succeeds only while the stub is still in the tree, which holds here because the
      // layout was just inflated.
      ViewStub matrixProfileHeaderView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileHeaderView == null) {
        break missingId;
      }

      id = R.id.matrixProfileLoadingBackButton;
      ImageButton matrixProfileLoadingBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileLoadingBackButton == null) {
        break missingId;
      }

      id = R.id.matrixProfileLoadingView;
      FrameLayout matrixProfileLoadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileLoadingView == null) {
        break missingId;
      }

      id = R.id.matrixProfileRecyclerView;
      RecyclerView matrixProfileRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileRecyclerView == null) {
        break missingId;
      }

      id = R.id.matrixProfileToolbar;
      MaterialToolbar matrixProfileToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileToolbar == null) {
        break missingId;
      }

      id = R.id.matrixProfileToolbarAvatarImageView;
      ImageView matrixProfileToolbarAvatarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileToolbarAvatarImageView == null) {
        break missingId;
      }

      // The toolbar container is required to be present but is not passed to the constructor.
      id = R.id.matrixProfileToolbarContainer;
      ConstraintLayout matrixProfileToolbarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileToolbarContainer == null) {
        break missingId;
      }

      id = R.id.matrixProfileToolbarTitleView;
      TextView matrixProfileToolbarTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixProfileToolbarTitleView == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed to WaitingViewBinding.bind rather than
      // stored. The null check runs first, so bind$1 never receives null.
      id = R.id.waiting_view;
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // This runs only after every earlier lookup has passed, so any checks inside bind apply
      // last.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      // All twelve lookups succeeded at this point. Eleven of them are stored, together with the
      // root; the toolbar container is left out.
      return new FragmentMatrixProfileBinding(root,
          matrixProfileAppBarLayout, matrixProfileCollapsingToolbarLayout,
          matrixProfileDecorationToolbarAvatarImageView, matrixProfileHeaderView,
          matrixProfileLoadingBackButton, matrixProfileLoadingView, matrixProfileRecyclerView,
          matrixProfileToolbar, matrixProfileToolbarAvatarImageView, matrixProfileToolbarTitleView,
          binding_waitingView);
    }
    // Example: if waiting_view is absent, id equals R.id.waiting_view, and the message ends with
    // that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
