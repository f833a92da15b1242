package im.vector.app.features.home

import im.vector.app.features.home.accountswitcher.AccountSwitcherAdapter
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import timber.log.Timber

/**
 * Reads the stored accounts from [im.vector.app.core.session.AccountInfoCache]
 * and submits them to the drawer's [AccountSwitcherAdapter], with the
 * active account first and an "add account" item at the end.
 */
internal class RefreshAccountList(
    private val fragment: HomeDrawerFragment,
) {

    suspend fun run() {
        // Figure out which session the SDK is currently pointed
        // at so the drawer can mark it "active".
        val activeSessionId = runCatching {
            // Any failure here yields null, so no entry is marked active.
            fragment.activeSessionHolder.getOrInitializeSession()?.sessionId
        }.getOrNull()

        val activeSnapshot = activeSessionId?.let { sessionId ->
            runCatching {
                // If the user lookup fails, the active entry keeps its stored name and gets no
                // avatar.
                val toSnapshot = fragment.getSession()
                toSnapshot.userService().getUser(toSnapshot.sessionParams.userId)
            }.getOrNull()
        }

        // Overlay the live display name, avatar and cached colour
        // preference on the active account only; the other accounts
        // use their stored snapshot.
        runCatching { fragment.accountInfoCache.listAccounts() }
                .onFailure { Timber.w(it, "refreshAccountList: failed to read account list") }
                .onSuccess { snapshots ->
                    val entries = snapshots.map { snapshot ->
                        val isActive = snapshot.sessionId == activeSessionId
                        AccountSwitcherEntry(
                                snapshot.sessionId,
                                snapshot.userId,
                                if (isActive && activeSnapshot != null) {
                                    // A null live display name falls back to the stored one.
                                    activeSnapshot.displayName ?: snapshot.displayName
                                } else {
                                    snapshot.displayName
                                },
                                snapshot.homeServerHost,
                                isActive,
                                if (isActive && activeSnapshot != null) {
                                    activeSnapshot.avatarUrl
                                } else {
                                    // Only the active account ever gets an avatar URL.
                                    null
                                },
                                if (isActive) {
                                    // This is read whenever the account is active, even if the
                                    // live user lookup failed.
                                    fragment.getSession()
                                            .profileService()
                                            .getCachedColorPreference(
                                                    fragment.getSession().sessionParams.userId,
                                            ) ?: snapshot.colorPreference
                                } else {
                                    snapshot.colorPreference
                                },
                        )
                    }
                            .sortedByDescending { it.isActive }
                    // The sort is stable, so the active entry moves first and the rest keep their
                    // stored order. "Add" is always last, even with no accounts.
                    val items = entries.map { AccountSwitcherAdapter.Item.Account(it) } +
                            AccountSwitcherAdapter.Item.Add
                    fragment.accountAdapter.submitList(items)
                }
    }
}
