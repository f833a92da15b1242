/*
 * Writes one content map under each listed room account-data type, then hides loading and reports
 * failure.
 */
package im.vector.app.features.roomprofile.personalization

internal suspend fun RoomPersonalizationSettingsFragment.writeRoomOverride(types: List<String>, content: Map<String, Any>) {
    // The first failing type stops the loop, so later types stay unwritten.
    val error = runCatching {
        types.forEach { type ->
            room.roomAccountDataService().updateAccountData(type, content)
        }
    }.exceptionOrNull()
    if (!isAdded) return
    hideLoadingView()
    error?.let(::displayErrorDialog)
}
