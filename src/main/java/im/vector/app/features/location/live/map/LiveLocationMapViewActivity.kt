package im.vector.app.features.location.live.map

import im.vector.app.databinding.ActivityLocationSharingBinding

/**
 * Shows on a map the live locations that are shared in a room.
 */
class LiveLocationMapViewActivity : Hilt_LiveLocationMapViewActivity() {

    override fun getBinding() = ActivityLocationSharingBinding.inflate(layoutInflater)
}
