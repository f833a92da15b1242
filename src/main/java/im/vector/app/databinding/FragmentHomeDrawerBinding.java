/*
 * Binds the home drawer layout. bind looks up fourteen views below a ConstraintLayout root and
 * stores them in final fields: a RecyclerView, a FragmentContainerView, a nested ConstraintLayout,
 * three ImageViews, five TextViews and three plain Views. Both inflate overloads create the tree
 * and end in bind, which can also wrap a tree inflated elsewhere. Lookups run in field order, and
 * the first id without a matching view stops them with a NullPointerException naming that id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

  // A RecyclerView shows no items until it has a layout manager and adapter; the binding only
  // exposes it.
  @NonNull
  public final RecyclerView homeDrawerAccountList;

  @NonNull
  public final ImageView homeDrawerAccountSwitcherToggle;

  // Declared as plain View, as are homeDrawerHeaderSeparator and homeDrawerPendingRequestsDivider;
  // only View methods apply without a cast.
  @NonNull
  public final View homeDrawerBottomSeparator;

  // A FragmentContainerView hosts fragments placed by a FragmentManager; this binding puts nothing
  // in it.
  @NonNull
  public final FragmentContainerView homeDrawerGroupListContainer;

  // A second ConstraintLayout below the root; rootView is the outer one.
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

  // Fifteen parameters, root first and then the fourteen views in lookup order. Several share a
  // type, so a mistaken order still compiles.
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
    return rootView;
  }

  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, giving a detached tree with no parent layout params on its
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params and the
    // returned root is always the drawer layout's own. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before the lookup, so after a break id names the view that was missing
    // and no later lookup has run.
    missingId: {
      id = R.id.homeDrawerAccountList;
      RecyclerView homeDrawerAccountList = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerAccountList == null) {
        break missingId;
      }

      id = R.id.homeDrawerAccountSwitcherToggle;
      ImageView homeDrawerAccountSwitcherToggle = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerAccountSwitcherToggle == null) {
        break missingId;
      }

      id = R.id.homeDrawerBottomSeparator;
      View homeDrawerBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerBottomSeparator == null) {
        break missingId;
      }

      id = R.id.homeDrawerGroupListContainer;
      // findChildViewById is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment instead of taking the break.
      FragmentContainerView homeDrawerGroupListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerGroupListContainer == null) {
        break missingId;
      }

      id = R.id.homeDrawerHeader;
      ConstraintLayout homeDrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeader == null) {
        break missingId;
      }

      id = R.id.homeDrawerHeaderAvatarView;
      ImageView homeDrawerHeaderAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeaderAvatarView == null) {
        break missingId;
      }

      // For example, if the debug view is absent while the six views before it exist, the break
      // leaves id at R.id.homeDrawerHeaderDebugView, and the seven lookups after it are skipped.
      id = R.id.homeDrawerHeaderDebugView;
      ImageView homeDrawerHeaderDebugView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeaderDebugView == null) {
        break missingId;
      }

      id = R.id.homeDrawerHeaderSeparator;
      View homeDrawerHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.homeDrawerHeaderSettingsView;
      TextView homeDrawerHeaderSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeaderSettingsView == null) {
        break missingId;
      }

      id = R.id.homeDrawerHeaderSignoutView;
      TextView homeDrawerHeaderSignoutView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerHeaderSignoutView == null) {
        break missingId;
      }

      id = R.id.homeDrawerPendingRequestsDivider;
      View homeDrawerPendingRequestsDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerPendingRequestsDivider == null) {
        break missingId;
      }

      id = R.id.homeDrawerPendingRequestsView;
      TextView homeDrawerPendingRequestsView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerPendingRequestsView == null) {
        break missingId;
      }

      id = R.id.homeDrawerUserIdView;
      TextView homeDrawerUserIdView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerUserIdView == null) {
        break missingId;
      }

      id = R.id.homeDrawerUsernameView;
      TextView homeDrawerUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerUsernameView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast then requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentHomeDrawerBinding((ConstraintLayout) rootView, homeDrawerAccountList, homeDrawerAccountSwitcherToggle, homeDrawerBottomSeparator, homeDrawerGroupListContainer, homeDrawerHeader, homeDrawerHeaderAvatarView, homeDrawerHeaderDebugView, homeDrawerHeaderSeparator, homeDrawerHeaderSettingsView, homeDrawerHeaderSignoutView, homeDrawerPendingRequestsDivider, homeDrawerPendingRequestsView, homeDrawerUserIdView, homeDrawerUsernameView);
    }
    // getResourceName returns the package:id/name form, so the message shows which layout entry is
    // missing instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
