/*
 * Shows a loading view while the room's media cache is cleared.
 */
package im.vector.app.features.roomprofile.personalization

internal suspend fun RoomPersonalizationSettingsFragment.clearRoomRedactionCache() {
    displayLoadingView()
    redactionCacheCleaner.clearRoomMediaCache(roomId)
    // Skips hiding if the fragment detached while suspended.
    if (!isAdded) return
    hideLoadingView()
}
