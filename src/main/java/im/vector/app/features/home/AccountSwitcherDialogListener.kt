package im.vector.app.features.home

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import kotlinx.coroutines.launch

/**
 * Runs the confirmed action of an account switcher dialog for [entry].
 *
 * @param which 0 to sign out, 1 to sign out locally, 2 to switch to the entry's session.
 */
internal class AccountSwitcherDialogListener(
        private val homeDrawerFragment: HomeDrawerFragment,
        private val entry: AccountSwitcherEntry,
        private val which: Int,
) : DialogInterface.OnClickListener {
    /**
     * The button argument is ignored. Callers pass -1 (the positive button), and the action is
     * chosen only by which.
     */
    override fun onClick(dialog: DialogInterface?, button: Int) {
        // Any value other than 0 or 1 switches sessions, not only 2.
        when (which) {
            0 -> homeDrawerFragment.signOut(entry)
            1 -> homeDrawerFragment.signOutLocally(entry)
            else -> homeDrawerFragment.requireActivity().lifecycleScope.launch(block = PerformSwitchBlock(homeDrawerFragment, entry))
        }
    }
}
