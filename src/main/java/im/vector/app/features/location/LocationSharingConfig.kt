package im.vector.app.features.location

import javax.inject.Inject

/**
 * Settings of location sharing that the map URL is built with.
 */
class LocationSharingConfig @Inject constructor()
