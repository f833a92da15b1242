/*
 * Shows the device's current coordinates and a button to share them in the room. When the view is
 * created it asks for fine location permission, and only a grant starts tracking in the view
 * model. State updates then reach invalidate, which shows either the coordinates or a locating
 * message. The share button is enabled once a location is known; pressing it passes the share to
 * the view model and closes the activity.
 */
package im.vector.app.features.location

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentLocationSharingBinding
import im.voyage.app.R

/** Picks the location to share in the room: the device's own, shown as its coordinates (the app has no map renderer). */
class LocationSharingFragment : VectorBaseFragment<FragmentLocationSharingBinding>() {

    private val viewModel: LocationSharingViewModel by fragmentViewModel()

    /**
     * The launcher is registered as a field initializer because result launchers must be
     * registered before the fragment is created. A denial leaves the screen showing the locating
     * text with the button disabled.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.handle(LocationSharingAction.TrackUserLocation)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLocationSharingBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.locationSharingShareButton.setOnClickListener {
            viewModel.handle(LocationSharingAction.ShareUserLocation)
            requireActivity().finish()
        }
        // Permission is requested each time the view is created. When it is already granted, the
        // callback fires with true without a dialog, so tracking is started again.
        permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val location = state.lastKnownUserLocation
        views.locationSharingCoordinates.text = location?.let { getString(R.string.location_preview_coordinates, it.latitude.toString(), it.longitude.toString()) }
                ?: getString(R.string.location_sharing_locating)
        views.locationSharingShareButton.isEnabled = location != null
    }
}
