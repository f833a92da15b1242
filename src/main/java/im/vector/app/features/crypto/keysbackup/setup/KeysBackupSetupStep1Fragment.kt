/*
 * First step of the backup set-up: it hides the advanced option text and the manual export button,
 * and its start button posts NAVIGATE_TO_STEP_2 on the shared view model, which the hosting
 * activity observes to swap in step 2.
 */
package im.vector.app.features.crypto.keysbackup.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.databinding.FragmentKeysBackupSetupStep1Binding

/** Step 1 of the key backup set-up: what the backup is, and the start. */
@AndroidEntryPoint
class KeysBackupSetupStep1Fragment : Hilt_KeysBackupSetupStep1Fragment<FragmentKeysBackupSetupStep1Binding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentKeysBackupSetupStep1Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same instance the activity observes; a
        // fragment-scoped one would hold a separate navigateEvent the activity never sees.
        val viewModel = ViewModelProvider(requireActivity())[KeysBackupSetupSharedViewModel::class.java]
        views.keysBackupSetupStep1AdvancedOptionText.visibility = View.GONE
        views.keysBackupSetupStep1ManualExportButton.visibility = View.GONE
        views.keysBackupSetupStep1Button.setOnClickListener {
            // The activity's show() returns early if step 2 is already displayed, so a double tap
            // adds no second fragment.
            viewModel.navigateEvent.value = KeysBackupSetupSharedViewModel.NAVIGATE_TO_STEP_2
        }
    }
}
