/*
 * Works like the plain sign-out confirmation but for a local sign-out. Confirming builds an
 * AccountSwitcherDialogListener with code 1, so the fragment's signOutLocally runs for the entry.
 * Cancel only dismisses the dialog.
 */
package im.vector.app.features.home

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry

internal class ShowSignOutLocallyDialogAction(private val homeDrawerFragment: HomeDrawerFragment) : Function1<AccountSwitcherEntry, Unit> {
    override fun invoke(entry: AccountSwitcherEntry) {
        val fragment = homeDrawerFragment
        MaterialAlertDialogBuilder(fragment.requireActivity()).setTitle(im.voyage.app.R.string.action_sign_out_locally)
                .setMessage(fragment.getString(im.voyage.app.R.string.action_sign_out_locally_confirmation))
                .setPositiveButton(im.voyage.app.R.string.action_sign_out_locally) { dialog, _ -> AccountSwitcherDialogListener(homeDrawerFragment, entry, 1).onClick(dialog, -1) }
                .setNegativeButton(im.voyage.app.R.string.action_cancel, null)
                .show()
    }
}
