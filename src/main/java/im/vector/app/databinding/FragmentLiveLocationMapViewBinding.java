/*
 * Binds the live location map screen: under a CoordinatorLayout root it finds a ConstraintLayout
 * bottom sheet, a bottom sheet handle, a recycler list, an ended banner, a locate button, a popup
 * anchor and a map loading error view. The inflate methods build the tree and call bind. bind
 * resolves the seven children in turn and throws, naming the first ID, if any is absent. Two of
 * the children are held as plain View, so any view type with those IDs satisfies the binding.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.location.MapLoadingErrorView;
import im.vector.app.features.location.live.LiveLocationEndedBannerView;

public final class FragmentLiveLocationMapViewBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheet;
    public final RecyclerView liveLocationBottomSheetRecyclerView;
    /**
     * Typed as plain View, so the lookup accepts any view class with this ID.
     */
    public final View liveLocationMapBottomSheetHandle;
    public final LiveLocationEndedBannerView liveLocationMapFragmentEndedBanner;
    public final ImageView liveLocationMapLocateButton;
    public final View liveLocationPopupAnchor;
    public final MapLoadingErrorView mapPreviewLoadingError;

    /**
     * Stores all seven child references and the root unchecked; bind supplies them in field order.
     */
    public FragmentLiveLocationMapViewBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheet, RecyclerView liveLocationBottomSheetRecyclerView, View liveLocationMapBottomSheetHandle, LiveLocationEndedBannerView liveLocationMapFragmentEndedBanner, ImageView liveLocationMapLocateButton, View liveLocationPopupAnchor, MapLoadingErrorView mapPreviewLoadingError) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.liveLocationBottomSheetRecyclerView = liveLocationBottomSheetRecyclerView;
        this.liveLocationMapBottomSheetHandle = liveLocationMapBottomSheetHandle;
        this.liveLocationMapFragmentEndedBanner = liveLocationMapFragmentEndedBanner;
        this.liveLocationMapLocateButton = liveLocationMapLocateButton;
        this.liveLocationPopupAnchor = liveLocationPopupAnchor;
        this.mapPreviewLoadingError = mapPreviewLoadingError;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentLiveLocationMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLocationMapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; the parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_live_location_map_view, parent, false);
    // parent has to be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLocationMapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups stop at the first null and break here with id set to that view's ID, which the
    // code after the block reports.
    missingId: {
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.liveLocationBottomSheetRecyclerView;
      RecyclerView liveLocationBottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationBottomSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.liveLocationMapBottomSheetHandle;
      View liveLocationMapBottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationMapBottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.liveLocationMapFragmentEndedBanner;
      // The lookup's result type comes from the variable. A view with this ID that is not a
      // LiveLocationEndedBannerView makes this assignment throw ClassCastException rather than
      // return null.
      LiveLocationEndedBannerView liveLocationMapFragmentEndedBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationMapFragmentEndedBanner == null) {
        break missingId;
      }

      id = R.id.liveLocationMapLocateButton;
      ImageView liveLocationMapLocateButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationMapLocateButton == null) {
        break missingId;
      }

      id = R.id.liveLocationPopupAnchor;
      View liveLocationPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationPopupAnchor == null) {
        break missingId;
      }

      id = R.id.mapPreviewLoadingError;
      MapLoadingErrorView mapPreviewLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewLoadingError == null) {
        break missingId;
      }

      // Built only after all seven lookups return views; the CoordinatorLayout cast of the root is
      // the last check.
      return new FragmentLiveLocationMapViewBinding((CoordinatorLayout) rootView, bottomSheet, liveLocationBottomSheetRecyclerView, liveLocationMapBottomSheetHandle, liveLocationMapFragmentEndedBanner, liveLocationMapLocateButton, liveLocationPopupAnchor, mapPreviewLoadingError);
    }
    // Names the missing view by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
