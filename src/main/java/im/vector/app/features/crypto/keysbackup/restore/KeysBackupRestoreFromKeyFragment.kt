/*
 * Shows a recovery key field bound to the activity-scoped key view model, so the typed key
 * outlives this view, and hands restores to the shared view model, which does the work. Two
 * sources put errors into the same field: the key view model's format check and the shared view
 * model's restore failure.
 */
package im.vector.app.features.crypto.keysbackup.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import im.vector.app.databinding.FragmentKeysBackupRestoreFromKeyBinding

/** Restores the key backup with its recovery key. */
class KeysBackupRestoreFromKeyFragment : Hilt_KeysBackupRestoreFromKeyFragment<FragmentKeysBackupRestoreFromKeyBinding>() {

    private lateinit var viewModel: KeysBackupRestoreFromKeyViewModel
    private lateinit var sharedViewModel: KeysBackupRestoreSharedViewModel

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentKeysBackupRestoreFromKeyBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getActivityViewModelProvider().get(KeysBackupRestoreFromKeyViewModel::class.java)
        sharedViewModel = getActivityViewModelProvider().get(KeysBackupRestoreSharedViewModel::class.java)
        // Refills the field after the view is recreated. It is set before the text listener below
        // is attached, so the refill doesn't come back as an edit.
        views.keyTextEdit.setText(viewModel.recoveryCode.value)
        views.keyTextEdit.doAfterTextChanged { viewModel.updateCode(it?.toString().orEmpty()) }
        views.keysRestoreButton.setOnClickListener { onRestoreFromKey() }
        viewModel.recoveryCodeErrorText.observe(viewLifecycleOwner) { views.keyInputLayout.error = it }
        // A null failure, set when a new restore starts, leaves the field's error as it is rather
        // than clearing it.
        sharedViewModel.importRoomKeysFailure.observe(viewLifecycleOwner) { failure -> failure?.let { views.keyInputLayout.error = it } }
    }

    /** Restores with the typed key: the button, and the keyboard's done action, run it. */
    fun onRestoreFromKey() {
        viewModel.recoverKeys(sharedViewModel)
    }
}
