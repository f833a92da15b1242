package im.vector.app.features.location

import android.os.Bundle
import im.vector.app.databinding.ActivityLocationSharingBinding
import im.vector.app.features.location.preview.LocationPreviewFragment
import im.voyage.app.R

/**
 * Picks a location, or starts a live location share, to send into a room; opened with a shared
 * location (the preview's arguments), it shows that location's preview.
 */
class LocationSharingActivity : Hilt_LocationSharingActivity() {

    override fun getBinding() = ActivityLocationSharingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (savedInstanceState == null && extras != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, LocationPreviewFragment::class.java, extras).commit()
        }
    }
}
