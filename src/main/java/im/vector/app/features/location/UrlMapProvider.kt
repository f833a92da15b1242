package im.vector.app.features.location

import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Gives the location screens and items the map they draw, from the session's server and the
 * location sharing settings.
 */
class UrlMapProvider @Inject constructor(
        private val session: Session,
        private val rawService: RawService,
        private val locationSharingConfig: LocationSharingConfig,
) {

    /** The image of the map around [locationData], [width] x [height] pixels; null when no map service is set. */
    fun buildStaticMapUrl(locationData: LocationData, zoom: Double, width: Int, height: Int): String? {
        val base = locationSharingConfig.staticMapUrl ?: return null
        return "$base?lat=${locationData.latitude}&lon=${locationData.longitude}&zoom=$zoom&width=$width&height=$height"
    }
}
