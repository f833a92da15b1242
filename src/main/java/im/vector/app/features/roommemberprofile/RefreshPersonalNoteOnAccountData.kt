/*
 * Reloads the personal note on every batch of user account data events, whatever the events
 * contain.
 */
package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

internal suspend fun RoomMemberProfileViewModel.refreshPersonalNoteOnAccountData(events: List<UserAccountDataEvent>) {
        refreshPersonalNote()
    }
