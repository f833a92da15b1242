package im.vector.app.features.location

import javax.inject.Inject

/**
 * Settings of location sharing that the map URL is built with. [staticMapUrl] is the map image
 * service, set by the system property [STATIC_MAP_URL_PROPERTY]; without it the rows show a
 * placeholder map.
 */
class LocationSharingConfig @Inject constructor() {
    val staticMapUrl: String? = System.getProperty(STATIC_MAP_URL_PROPERTY)?.takeIf { it.isNotBlank() }

    companion object {
        const val STATIC_MAP_URL_PROPERTY = "im.vector.app.static_map_url"
    }
}
