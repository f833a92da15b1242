/*
 * Carries a location as two doubles in the fragment arguments. newInstance writes them, and
 * locationOf reads them back with no accuracy. onViewCreated shows the coordinates from a string
 * resource. The button opens a geo: URI with ACTION_VIEW in whatever app handles it. If none does,
 * the error goes to a snackbar instead of crashing.
 */
package im.vector.app.features.location.preview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import im.vector.app.databinding.FragmentLocationPreviewBinding
import im.vector.app.features.location.LocationData
import im.vector.app.features.location.UrlMapProvider
import im.voyage.app.R
import javax.inject.Inject

/** Shows a shared location: its coordinates, and opens it in a map app. */
class LocationPreviewFragment : Hilt_LocationPreviewFragment<FragmentLocationPreviewBinding>() {

    @Inject lateinit var urlMapProvider: UrlMapProvider

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLocationPreviewBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without newInstance's bundle.
        val location = locationOf(requireArguments())
        views.locationPreviewCoordinates.text = getString(R.string.location_preview_coordinates, location.latitude.toString(), location.longitude.toString())
        views.locationPreviewOpenInMaps.setOnClickListener {
            try {
                // For latitude 48.5 and longitude 2.25 the URI is geo:48.5,2.25?q=48.5,2.25.
                startActivity(Intent(Intent.ACTION_VIEW, geoUri(location)))
            } catch (e: ActivityNotFoundException) {
                showErrorInSnackbar(e)
            }
        }
    }

    companion object {
        private const val ARG_LATITUDE = "latitude"
        private const val ARG_LONGITUDE = "longitude"

        fun newInstance(location: LocationData) = LocationPreviewFragment().apply {
            // Only latitude and longitude are stored, so accuracy is lost on the way.
            arguments = bundleOf(ARG_LATITUDE to location.latitude, ARG_LONGITUDE to location.longitude)
        }

        /**
         * getDouble returns 0.0 for a missing key, so absent arguments read as coordinate 0 rather
         * than failing.
         */
        fun locationOf(args: Bundle) = LocationData(args.getDouble(ARG_LATITUDE), args.getDouble(ARG_LONGITUDE), null)

        /** The geo: address map apps open, with a pin at the point. */
        fun geoUri(location: LocationData): Uri = Uri.parse("geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}")
    }
}
