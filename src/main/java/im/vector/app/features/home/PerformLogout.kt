package im.vector.app.features.home

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.session.LogoutAccountUseCase
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import im.voyage.app.R
import kotlinx.coroutines.launch

/**
 * Tries the server-side sign-out for [entry] and reacts to the outcome.
 * The account list is refreshed when the sign-out went through or the
 * session is unknown; if the server can't be reached, the user is asked
 * whether to sign out locally anyway via [OfflineLogout].
 */
internal class PerformLogout(
    private val fragment: HomeDrawerFragment,
    private val entry: AccountSwitcherEntry,
) {

    suspend fun run() {
        when (fragment.logoutAccountUseCase.tryServerSignOut(entry.sessionId)) {
            // An unknown session is handled like a successful sign-out, and only the list is
            // refreshed.
            LogoutAccountUseCase.Result.Success,
            LogoutAccountUseCase.Result.NotFound,
            -> fragment.refreshAccountList()
            LogoutAccountUseCase.Result.ServerUnreachable -> {
                // Nothing is signed out here. Local sign-out happens only if the user confirms,
                // and cancel changes nothing.
                MaterialAlertDialogBuilder(fragment.requireActivity())
                        .setTitle(R.string.account_switcher_server_unreachable_title)
                        .setMessage(R.string.account_switcher_server_unreachable_message)
                        .setPositiveButton(R.string.account_switcher_sign_out_anyway) { _, _ ->
                            fragment.lifecycleScope.launch {
                                // The click listener is not a coroutine, so the suspending
                                // sign-out runs in the fragment's lifecycle scope.
                                OfflineLogout(fragment, entry).run()
                            }
                        }
                        .setNegativeButton(R.string.action_cancel, null)
                        .show()
            }
        }
    }
}
