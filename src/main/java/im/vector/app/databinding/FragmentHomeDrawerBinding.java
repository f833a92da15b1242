package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentHomeDrawerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeDrawerAccountList;

  @NonNull
  public final ImageView homeDrawerAccountSwitcherToggle;

  // The separators and the divider are typed as plain View; only View members are reachable
  // without a cast.
  @NonNull
  public final View homeDrawerBottomSeparator;

  // A FragmentContainerView hosts a fragment; the fragment is added through a FragmentManager, not
  // through this binding.
  @NonNull
  public final FragmentContainerView homeDrawerGroupListContainer;

  // A second ConstraintLayout besides rootView; getRoot() returns rootView, never the header.
  @NonNull
  public final ConstraintLayout homeDrawerHeader;

  @NonNull
  public final ImageView homeDrawerHeaderAvatarView;

  @NonNull
  public final ImageView homeDrawerHeaderDebugView;

  @NonNull
  public final View homeDrawerHeaderSeparator;

  @NonNull
  public final TextView homeDrawerHeaderSettingsView;

  @NonNull
  public final TextView homeDrawerHeaderSignoutView;

  @NonNull
  public final View homeDrawerPendingRequestsDivider;

  @NonNull
  public final TextView homeDrawerPendingRequestsView;

  @NonNull
  public final TextView homeDrawerUserIdView;

  @NonNull
  public final TextView homeDrawerUsernameView;

  // Fifteen references in field order, with three ImageViews, three Views, five TextViews and two
  // ConstraintLayouts; swapping any same-typed pair compiles but binds the wrong view, so keep
  // this order.
  public FragmentHomeDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeDrawerAccountList,
      @NonNull ImageView homeDrawerAccountSwitcherToggle,
      @NonNull View homeDrawerBottomSeparator,
      @NonNull FragmentContainerView homeDrawerGroupListContainer,
      @NonNull ConstraintLayout homeDrawerHeader, @NonNull ImageView homeDrawerHeaderAvatarView,
      @NonNull ImageView homeDrawerHeaderDebugView, @NonNull View homeDrawerHeaderSeparator,
      @NonNull TextView homeDrawerHeaderSettingsView,
      @NonNull TextView homeDrawerHeaderSignoutView,
      @NonNull View homeDrawerPendingRequestsDivider,
      @NonNull TextView homeDrawerPendingRequestsView, @NonNull TextView homeDrawerUserIdView,
      @NonNull TextView homeDrawerUsernameView) {
    this.rootView = rootView;
    this.homeDrawerAccountList = homeDrawerAccountList;
    this.homeDrawerAccountSwitcherToggle = homeDrawerAccountSwitcherToggle;
    this.homeDrawerBottomSeparator = homeDrawerBottomSeparator;
    this.homeDrawerGroupListContainer = homeDrawerGroupListContainer;
    this.homeDrawerHeader = homeDrawerHeader;
    this.homeDrawerHeaderAvatarView = homeDrawerHeaderAvatarView;
    this.homeDrawerHeaderDebugView = homeDrawerHeaderDebugView;
    this.homeDrawerHeaderSeparator = homeDrawerHeaderSeparator;
    this.homeDrawerHeaderSettingsView = homeDrawerHeaderSettingsView;
    this.homeDrawerHeaderSignoutView = homeDrawerHeaderSignoutView;
    this.homeDrawerPendingRequestsDivider = homeDrawerPendingRequestsDivider;
    this.homeDrawerPendingRequestsView = homeDrawerPendingRequestsView;
    this.homeDrawerUserIdView = homeDrawerUserIdView;
    this.homeDrawerUsernameView = homeDrawerUsernameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer ConstraintLayout.
    return rootView;
  }
}
