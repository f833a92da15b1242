package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultEncryptedAccountDataService

/**
 * Silently ensures an account data key exists and, when it does, refreshes the personal note
 * and the profile overrides.
 */
internal suspend fun RoomMemberProfileViewModel.ensureAdkSilently() {
    val adkAvailable = (session.encryptedAccountDataService() as DefaultEncryptedAccountDataService).ensureAccountDataKey()
    // When no key is available, both refreshes are skipped and the caller gets no signal.
    if (adkAvailable) {
        refreshPersonalNote()
        refreshProfileOverrides()
    }
}
