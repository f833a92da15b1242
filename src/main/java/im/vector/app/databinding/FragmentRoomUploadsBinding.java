/*
 * Binds the room uploads screen: a CoordinatorLayout root holding an app bar, a tab strip, a
 * toolbar with an avatar image and a title, and a ViewPager2. The inflate overloads build
 * fragment_room_uploads and pass the root to bind. bind resolves the six children in a fixed order
 * and constructs the binding only when every one is present; otherwise it throws, naming the first
 * id not found.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import im.voyage.app.R;

public final class FragmentRoomUploadsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout roomUploadsAppBar;

  @NonNull
  public final TabLayout roomUploadsTabs;

  @NonNull
  public final MaterialToolbar roomUploadsToolbar;

  @NonNull
  public final ImageView roomUploadsToolbarAvatarImageView;

  @NonNull
  public final TextView roomUploadsToolbarTitleView;

  @NonNull
  public final ViewPager2 roomUploadsViewPager;

  public FragmentRoomUploadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout roomUploadsAppBar, @NonNull TabLayout roomUploadsTabs,
      @NonNull MaterialToolbar roomUploadsToolbar,
      @NonNull ImageView roomUploadsToolbarAvatarImageView,
      @NonNull TextView roomUploadsToolbarTitleView, @NonNull ViewPager2 roomUploadsViewPager) {
    this.rootView = rootView;
    this.roomUploadsAppBar = roomUploadsAppBar;
    this.roomUploadsTabs = roomUploadsTabs;
    this.roomUploadsToolbar = roomUploadsToolbar;
    this.roomUploadsToolbarAvatarImageView = roomUploadsToolbarAvatarImageView;
    this.roomUploadsToolbarTitleView = roomUploadsToolbarTitleView;
    this.roomUploadsViewPager = roomUploadsViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomUploadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomUploadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only the root's layout params here, since attachToRoot is false; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_room_uploads, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomUploadsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups run in order, from the app bar through to the pager. Any null result leaves
    // the block with id still set to that view's id.
    missingId: {
      // Lookups search under the root, so views nested inside the app bar, such as the tabs,
      // toolbar, avatar and title, are found as well as direct children.
      id = R.id.roomUploadsAppBar;
      AppBarLayout roomUploadsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsAppBar == null) {
        break missingId;
      }

      id = R.id.roomUploadsTabs;
      TabLayout roomUploadsTabs = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsTabs == null) {
        break missingId;
      }

      id = R.id.roomUploadsToolbar;
      MaterialToolbar roomUploadsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsToolbar == null) {
        break missingId;
      }

      id = R.id.roomUploadsToolbarAvatarImageView;
      ImageView roomUploadsToolbarAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsToolbarAvatarImageView == null) {
        break missingId;
      }

      id = R.id.roomUploadsToolbarTitleView;
      TextView roomUploadsToolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsToolbarTitleView == null) {
        break missingId;
      }

      id = R.id.roomUploadsViewPager;
      ViewPager2 roomUploadsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (roomUploadsViewPager == null) {
        break missingId;
      }

      // The constructor call is the only way out of the block except a break, so a returned
      // binding never holds a null field.
      return new FragmentRoomUploadsBinding((CoordinatorLayout) rootView, roomUploadsAppBar,
          roomUploadsTabs, roomUploadsToolbar, roomUploadsToolbarAvatarImageView,
          roomUploadsToolbarTitleView, roomUploadsViewPager);
    }
    // Example: if the first five views exist and only the pager is missing, id equals
    // roomUploadsViewPager and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
