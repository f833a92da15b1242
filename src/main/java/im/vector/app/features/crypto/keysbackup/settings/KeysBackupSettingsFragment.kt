/*
 * Shows the manage screen as an Epoxy list built from the activity-scoped view model's state. It
 * turns the list's button taps into view model actions, except restore, which opens the restore
 * activity. Setting up a backup with secret storage takes a round trip. The view model sends the
 * new recovery key. This fragment stores it through the secure storage screen. On an OK result, it
 * hands the same key back so the view model creates the matching backup. Between launch and result
 * the key waits in recoveryKeyToStore, which is kept across recreation.
 */
package im.vector.app.features.crypto.keysbackup.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity
import java.util.Base64
import javax.inject.Inject
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey

/** The key backup's manage screen: its state, restoring from it, deleting it, and setting up a new one. */
class KeysBackupSettingsFragment : Hilt_KeysBackupSettingsFragment<FragmentGenericRecyclerBinding>(),
        KeysBackupSettingsRecyclerViewController.Listener {

    @Inject lateinit var keysBackupSettingsRecyclerViewController: KeysBackupSettingsRecyclerViewController

    private val viewModel: KeysBackupSettingsViewModel by activityViewModel()

    /** The new backup's recovery key, while secret storage stores it. */
    private var recoveryKeyToStore: String? = null

    /**
     * The result is dropped when no key is waiting. A cancelled or failed store clears the key and
     * sends nothing, so no backup is made.
     */
    private val storeSecretLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val recoveryKey = recoveryKeyToStore ?: return@registerForActivityResult
        recoveryKeyToStore = null
        if (result.resultCode == Activity.RESULT_OK) viewModel.handle(`KeyBackupSettingsAction$StoreIn4SSuccess`(recoveryKey))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the waiting key after recreation, because the result can arrive after that.
        // Without a saved state, the current value stays.
        recoveryKeyToStore = savedInstanceState?.getString("recoveryKeyToStore") ?: recoveryKeyToStore
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("recoveryKeyToStore", recoveryKeyToStore)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener and adapter are set for each view and cleared in onDestroyView, so the
        // controller doesn't keep this fragment's old view.
        keysBackupSettingsRecyclerViewController.listener = this
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = keysBackupSettingsRecyclerViewController.adapter
        viewModel.observeViewEvents {
            when (it) {
                is `KeysBackupViewEvents$OpenLegacyCreateBackup` -> startActivity(KeysBackupSetupActivity.intent(requireContext()))
                is `KeysBackupViewEvents$RequestStore4SSecret` -> {
                    // Secret storage keeps the backup's private key, as the recovery set-up stores it.
                    val secret = Base64.getEncoder().withoutPadding().encodeToString(RecoveryKey.extractCurveKeyFromRecoveryKey(it.recoveryKey))
                    // Saved before the launch, so the result callback can still match the key
                    // after recreation.
                    recoveryKeyToStore = it.recoveryKey
                    // Only this one secret is written, under the key backup's secret name.
                    storeSecretLauncher.launch(SharedSecureStorageActivity.newWriteIntent(requireContext(), null,
                            listOf(SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME to secret)))
                }
            }
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        keysBackupSettingsRecyclerViewController.listener = null
        super.onDestroyView()
    }

    /**
     * Each state change rebuilds the whole list from the state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        keysBackupSettingsRecyclerViewController.setData(state)
    }

    override fun didSelectSetupMessageRecovery() {
        viewModel.handle(KeysBackupSettingsViewModel.SET_UP_KEY_BACKUP)
    }

    override fun didSelectDeleteSetupMessageRecovery() {
        viewModel.handle(KeysBackupSettingsViewModel.DELETE_KEY_BACKUP)
    }

    override fun didSelectRestoreMessageRecovery() {
        startActivity(Intent(requireContext(), KeysBackupRestoreActivity::class.java))
    }
}
