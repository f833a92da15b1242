package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.util.Optional

/**
 * Any emission can trigger a refresh; the optional's contents are not read.
 */
internal suspend fun RoomMemberProfileViewModel.refreshLegacyOverrideColorOnWrite(optional: Optional<*>) {
                // Skip while an account data write is in flight.
                if (accountDataWritesInFlight == 0) refreshLegacyOverrideColor()
            }
