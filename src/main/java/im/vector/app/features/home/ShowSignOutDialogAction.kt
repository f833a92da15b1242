/*
 * Asks the user to confirm signing out of an account switcher entry. Only the positive button
 * acts: it hands the entry to AccountSwitcherDialogListener with code 0, which calls the
 * fragment's signOut. Cancel only dismisses the dialog.
 */
package im.vector.app.features.home

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry

internal class ShowSignOutDialogAction(
        private val homeDrawerFragment: HomeDrawerFragment
) : Function1<AccountSwitcherEntry, Unit> {
    override fun invoke(entry: AccountSwitcherEntry) {
        val fragment = homeDrawerFragment
        MaterialAlertDialogBuilder(fragment.requireActivity()).setTitle(im.voyage.app.R.string.action_sign_out)
                .setMessage(fragment.getString(im.voyage.app.R.string.action_sign_out_confirmation_simple))
                .setPositiveButton(im.voyage.app.R.string.action_sign_out) { dialog, _ -> AccountSwitcherDialogListener(homeDrawerFragment, entry, 0).onClick(dialog, -1) }
                .setNegativeButton(im.voyage.app.R.string.action_cancel, null)
                .show()
    }
}
