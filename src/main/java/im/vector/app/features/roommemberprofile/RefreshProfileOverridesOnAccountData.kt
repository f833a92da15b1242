package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/**
 * Refreshes on any account data batch; the listed events are not examined.
 */
internal suspend fun RoomMemberProfileViewModel.refreshProfileOverridesOnAccountData(allowed: List<UserAccountDataEvent>) {
                // Skip while an account data write is in flight.
                if (accountDataWritesInFlight == 0) refreshProfileOverrides()
            }
