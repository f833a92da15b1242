package im.vector.app.features.location

sealed interface LocationSharingAction {
    /** Follows the device's location; the permission is granted. */
    object TrackUserLocation : LocationSharingAction

    /** Sends the device's last known location into the room. */
    object ShareUserLocation : LocationSharingAction
}
