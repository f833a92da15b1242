package im.vector.app.features.home

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import kotlinx.coroutines.launch

/**
 * Handles a tap on an [AccountSwitcherEntry].
 * The active entry simply collapses the switcher. Any other entry is switched to directly, or,
 * when switch confirmation is enabled, the session is not excluded and no VPN is active,
 * only after the user confirms in a dialog.
 */
internal class AccountSwitcherEntryClickAction(
        private val homeDrawerFragment: HomeDrawerFragment
) : Function1<AccountSwitcherEntry, Unit> {
    override fun invoke(entry: AccountSwitcherEntry) {
        val fragment = homeDrawerFragment
        if (entry.isActive) {
            fragment.setSwitcherExpanded(false)
        } else {
            // The preference defaults to false, so taps switch at once unless the user turned
            // confirmation on.
            val protectionEnabled = fragment.vectorPreferences.defaultPrefs.getBoolean("SETTINGS_VPN_CONFIRM_ACCOUNT_SWITCH_KEY", false)
            // The dialog appears only when confirmation is on, the session is not in the excluded
            // set and no VPN is detected. Any other case switches immediately.
            if (protectionEnabled && entry.sessionId !in fragment.vectorPreferences.getVpnExcludedSessionIds() && !fragment.vpnDetector.isVpnActive()) {
                // Confirming passes classId 2 to HomeDrawerFragmentClickListener, which records going
                // on without a VPN before the switch. Cancel only dismisses.
                MaterialAlertDialogBuilder(fragment.requireActivity()).setTitle(im.voyage.app.R.string.vpn_switch_dialog_title)
                        .setMessage(im.voyage.app.R.string.vpn_switch_dialog_message)
                        .setPositiveButton(im.voyage.app.R.string.vpn_switch_dialog_confirm) { dialog, _ -> HomeDrawerFragmentClickListener(homeDrawerFragment, entry, 2).onClick(dialog, -1) }
                        .setNegativeButton(im.voyage.app.R.string.action_cancel, null)
                        .show()
            } else {
                // The switch runs in the activity's lifecycleScope, so it is cancelled if that
                // activity is destroyed.
                fragment.requireActivity().lifecycleScope.launch(block = PerformSwitchBlock(homeDrawerFragment, entry))
            }
        }
    }
}
