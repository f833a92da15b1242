package im.vector.app.features.home

import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import timber.log.Timber

/**
 * Switches the active session, then restarts the whole app
 * so the new account's state is applied cleanly. A failed switch
 * is only logged.
 */
internal class PerformSwitch(
    private val fragment: HomeDrawerFragment,
    private val entry: AccountSwitcherEntry,
) {

    suspend fun run() {
        // runCatching catches any Throwable, so every failure of the switch ends in the log line
        // below.
        runCatching {
            fragment.switchAccountUseCase.execute(entry.sessionId)
        }
                .onSuccess {
                    // The switch suspends, so the fragment may be detached by now, and
                    // requireActivity would then throw.
                    if (fragment.isAdded) {
                        MainActivity.restartApp(
                                fragment.requireActivity(),
                                MainActivityArgs(false, false, false, false, false, false, false),
                        )
                    }
                }
                .onFailure { Timber.e(it, "Account switch to ${entry.sessionId} failed") }
    }
}
