/*
 * Asks for confirmation before resetting this room's overrides, as a no-argument callback that
 * shows a reset/cancel dialog.
 */
package im.vector.app.features.roomprofile.personalization

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R
import kotlinx.coroutines.launch

internal class RoomOverrideResetDialog(private val fragment: RoomPersonalizationSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        // requireContext throws unless the fragment is attached. Reset runs in lifecycleScope
        // because resetRoomOverrides suspends, and it is cancelled when the lifecycle is
        // destroyed. Cancel only dismisses.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.action_reset)
            .setMessage(R.string.room_personalization_room_override_reset_confirmation)
            .setPositiveButton(R.string.action_reset) { _, _ ->
                fragment.lifecycleScope.launch { fragment.resetRoomOverrides() }
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}
