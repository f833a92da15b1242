package im.vector.app.features.crypto.keysbackup.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import javax.inject.Inject

/** The key backup's manage screen: its state, deleting it, and setting up a new one. */
class KeysBackupSettingsFragment : Hilt_KeysBackupSettingsFragment<FragmentGenericRecyclerBinding>(),
        KeysBackupSettingsRecyclerViewController.Listener {

    @Inject lateinit var keysBackupSettingsRecyclerViewController: KeysBackupSettingsRecyclerViewController

    private val viewModel: KeysBackupSettingsViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keysBackupSettingsRecyclerViewController.listener = this
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = keysBackupSettingsRecyclerViewController.adapter
        viewModel.observeViewEvents {
            if (it is `KeysBackupViewEvents$OpenLegacyCreateBackup`) startActivity(KeysBackupSetupActivity.intent(requireContext()))
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        keysBackupSettingsRecyclerViewController.listener = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        keysBackupSettingsRecyclerViewController.setData(state)
    }

    override fun didSelectSetupMessageRecovery() {
        viewModel.handle(KeysBackupSettingsViewModel.SET_UP_KEY_BACKUP)
    }

    override fun didSelectDeleteSetupMessageRecovery() {
        viewModel.handle(KeysBackupSettingsViewModel.DELETE_KEY_BACKUP)
    }
}
