/*
 * Shows a passphrase field bound to the activity-scoped passphrase view model, and hands restores
 * to the shared view model. The link under the field sets the shared navigate event directly, and
 * the activity turns that event into the recovery key screen. Errors from the empty check and from
 * a failed restore both land on the same field.
 */
package im.vector.app.features.crypto.keysbackup.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import im.vector.app.databinding.FragmentKeysBackupRestoreFromPassphraseBinding

/** Restores the key backup with its passphrase; the link below goes to the recovery key instead. */
class KeysBackupRestoreFromPassphraseFragment : Hilt_KeysBackupRestoreFromPassphraseFragment<FragmentKeysBackupRestoreFromPassphraseBinding>() {

    private lateinit var viewModel: KeysBackupRestoreFromPassphraseViewModel
    private lateinit var sharedViewModel: KeysBackupRestoreSharedViewModel

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentKeysBackupRestoreFromPassphraseBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getActivityViewModelProvider().get(KeysBackupRestoreFromPassphraseViewModel::class.java)
        sharedViewModel = getActivityViewModelProvider().get(KeysBackupRestoreSharedViewModel::class.java)
        // Each edit is copied into the view model, and a restore reads the passphrase from there,
        // not from the field.
        views.keysBackupPassphraseEnterEdittext.doAfterTextChanged { viewModel.updatePassphrase(it?.toString().orEmpty()) }
        views.keysBackupRestoreWithPassphraseSubmit.setOnClickListener { onRestoreBackup() }
        views.helperTextWithLink.setOnClickListener {
            // Setting the shared event, rather than showing the fragment here, keeps every screen
            // change in the activity's observer.
            sharedViewModel.navigateEvent.value = KeysBackupRestoreSharedViewModel.NAVIGATE_TO_RECOVER_WITH_KEY
        }
        viewModel.passphraseErrorText.observe(viewLifecycleOwner) { views.keysBackupPassphraseEnterTil.error = it }
        sharedViewModel.importRoomKeysFailure.observe(viewLifecycleOwner) { failure -> failure?.let { views.keysBackupPassphraseEnterTil.error = it } }
    }

    /** Restores with the typed passphrase: the button, and the keyboard's done action, run it. */
    fun onRestoreBackup() {
        viewModel.recoverKeys(sharedViewModel)
    }
}
