/*
 * Reloads profile overrides on each id set change, unless an account data write is in flight.
 */
package im.vector.app.features.roommemberprofile

internal suspend fun RoomMemberProfileViewModel.refreshProfileOverridesOnSetChange(ids: Set<String>) {
                if (accountDataWritesInFlight == 0) refreshProfileOverrides()
            }
