package im.vector.app.features.home

import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry

/**
 * Signs [entry] out locally without contacting the server, then
 * refreshes the account list. Reached from the "sign out anyway"
 * button of the dialog shown by [PerformLogout].
 */
internal class OfflineLogout(
    private val fragment: HomeDrawerFragment,
    private val entry: AccountSwitcherEntry,
) {

    suspend fun run() {
        fragment.logoutAccountUseCase.forceLocalSignOut(entry.sessionId)
        // Refreshing only after the local sign-out keeps the signed-out account from staying
        // listed.
        fragment.refreshAccountList()
    }
}
