package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.location.MapLoadingErrorView;
import im.vector.app.features.location.live.LiveLocationEndedBannerView;

/**
 * Views of the live location map screen. The fields are final and set only by the constructor.
 */
public final class FragmentLiveLocationMapViewBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheet;
    public final RecyclerView liveLocationBottomSheetRecyclerView;
    public final View liveLocationMapBottomSheetHandle;
    public final LiveLocationEndedBannerView liveLocationMapFragmentEndedBanner;
    public final ImageView liveLocationMapLocateButton;
    public final View liveLocationPopupAnchor;
    public final MapLoadingErrorView mapPreviewLoadingError;

    /**
     * The bottom sheet handle and the popup anchor are typed as plain View, so any view type from
     * the layout fits. Nothing here checks for null.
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
}
