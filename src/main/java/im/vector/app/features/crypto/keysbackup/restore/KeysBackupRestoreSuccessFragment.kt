/*
 * Shows the outcome of a finished restore, read once from the shared view model's importKeyResult.
 * Its done button closes the activity.
 */
package im.vector.app.features.crypto.keysbackup.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.FragmentKeysBackupRestoreSuccessBinding
import im.voyage.app.R

/** How many keys the restore brought back. */
class KeysBackupRestoreSuccessFragment : Hilt_KeysBackupRestoreSuccessFragment<FragmentKeysBackupRestoreSuccessBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentKeysBackupRestoreSuccessBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedViewModel = getActivityViewModelProvider().get(KeysBackupRestoreSharedViewModel::class.java)
        views.successText.setText(R.string.keys_backup_restore_success_title)
        // With no result, the details text stays as the layout gives it. Otherwise, for example,
        // 120 keys imported of 150 puts the imported count first and the total second into the
        // description.
        sharedViewModel.importKeyResult.value?.let {
            views.successDetailsText.text = getString(R.string.keys_backup_restore_success_description, it.successfullyNumberOfImportedKeys, it.totalNumberOfKeys)
        }
        views.keysBackupSetupDoneButton.setOnClickListener { requireActivity().finish() }
    }
}
