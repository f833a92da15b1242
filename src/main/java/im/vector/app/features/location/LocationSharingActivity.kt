package im.vector.app.features.location

import im.vector.app.databinding.ActivityLocationSharingBinding

/**
 * Picks a location, or starts a live location share, to send into a room.
 */
class LocationSharingActivity : Hilt_LocationSharingActivity() {

    override fun getBinding() = ActivityLocationSharingBinding.inflate(layoutInflater)
}
