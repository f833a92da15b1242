/*
 * Reflects the key backup state held by SignoutCheckViewModel, which follows the backup service
 * while the sheet exists, so the status text and setup button update as the backup changes. The
 * setup button opens the backup setup screen without closing the sheet; the sign-out button closes
 * it and runs onSignOut.
 */
package im.vector.app.features.workers.signout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetLogoutAndBackupBinding
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState

/**
 * Shown before a sign-out that would lose the room keys: tells whether they are backed up,
 * offers to set up the backup first, and signs out through [onSignOut] when confirmed.
 */
class SignOutBottomSheetDialogFragment : Hilt_SignOutBottomSheetDialogFragment<BottomSheetLogoutAndBackupBinding>() {

    private val viewModel: SignoutCheckViewModel by fragmentViewModel()

    /**
     * Set by the caller after newInstance; while null, the sign-out button only closes the sheet.
     */
    var onSignOut: (() -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetLogoutAndBackupBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetSignoutSetupBackup.setOnClickListener {
            startActivity(KeysBackupSetupActivity.intent(requireContext()))
        }
        views.bottomSheetSignoutSignout.setOnClickListener {
            dismiss()
            onSignOut?.invoke()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.bottomSheetSignoutBackupStatus.setText(
                when {
                    // Order matters: an enabled backup wins, Unknown and
                    // CheckingBackUpOnHomeserver read as still checking, and any other state warns
                    // that there is no backup.
                    state.keysBackupState.isEnabled -> R.string.sign_out_bottom_sheet_backup_on
                    state.keysBackupState == KeysBackupState.Unknown ||
                            state.keysBackupState == KeysBackupState.CheckingBackUpOnHomeserver -> R.string.keys_backup_settings_status_checking
                    else -> R.string.sign_out_bottom_sheet_warning_no_backup
                }
        )
        // Hidden only when the backup is enabled, so it also shows while the state is still being
        // checked.
        views.bottomSheetSignoutSetupBackup.isVisible = !state.keysBackupState.isEnabled
    }

    companion object {
        fun newInstance() = SignOutBottomSheetDialogFragment()
    }
}
