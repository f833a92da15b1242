/*
 * Step 3 shows the recovery key that the shared view model stored after creating the backup
 * version and lets the user copy it. Its finish button posts NAVIGATE_FINISH, on which the
 * activity returns RESULT_OK.
 */
package im.vector.app.features.crypto.keysbackup.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.core.utils.copyToClipboard
import im.vector.app.databinding.FragmentKeysBackupSetupStep3Binding

/** Step 3 of the key backup set-up: the recovery key of the new backup, to copy and keep. */
@AndroidEntryPoint
class KeysBackupSetupStep3Fragment : Hilt_KeysBackupSetupStep3Fragment<FragmentKeysBackupSetupStep3Binding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentKeysBackupSetupStep3Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity())[KeysBackupSetupSharedViewModel::class.java]
        // Observed with the view lifecycle, so a recreated view gets the current key at once and
        // no update reaches a destroyed view.
        viewModel.recoveryKey.observe(viewLifecycleOwner) { views.keysBackupSetupStep3RecoveryKeyText.text = it }
        views.keysBackupSetupStep3CopyButton.setOnClickListener {
            // Nothing is copied while the key is still null.
            viewModel.recoveryKey.value?.let { copyToClipboard(requireContext(), it) }
        }
        views.keysBackupSetupStep3FinishButton.setOnClickListener {
            viewModel.navigateEvent.value = KeysBackupSetupSharedViewModel.NAVIGATE_FINISH
        }
    }
}
