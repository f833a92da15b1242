/*
 * Handles a dialog button press by running one of four account actions on the drawer fragment,
 * chosen by classId: a logout, a forced local sign-out with a list refresh, a VPN-off
 * acknowledgement followed by an account switch, or an offline logout prompt for any other value.
 */
package im.vector.app.features.home

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import kotlinx.coroutines.launch

class HomeDrawerFragmentClickListener(
    private val fragment: HomeDrawerFragment,
    private val entry: AccountSwitcherEntry,
    private val classId: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface?,
        i: Int,
    ) {
        when (classId) {
            // Cases 0, 1 and else launch in the view lifecycle scope, so their work is cancelled
            // if the fragment's view is destroyed.
            0 ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    performLogout(fragment, entry)
                }
            1 ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.logoutAccountUseCase.forceLocalSignOut(entry.sessionId)
                    // Runs only after forceLocalSignOut returns, because both calls are sequential
                    // in one coroutine.
                    fragment.refreshAccountList()
                }
            2 -> {
                fragment.vpnGate.vectorPreferences.vpnOffAcknowledged = true
                fragment.vpnGate.recompute()
                // Launched in the activity's scope, so the switch is not cancelled when the
                // fragment's view goes away.
                fragment.requireActivity().lifecycleScope.launch { performSwitch(fragment, entry) }
            }
            else ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    promptOfflineLogout(fragment, entry)
                }
        }
    }
}
