/*
 * Step 2 reads a passphrase typed twice and hands it to the activity's createBackup, which starts
 * the backup version in the shared view model; the skip button takes the same path with null.
 * Validation errors appear on the text input layouts, and each error clears as soon as the user
 * edits its field.
 */
package im.vector.app.features.crypto.keysbackup.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.core.extensions.doNextOnDone
import im.vector.app.databinding.FragmentKeysBackupSetupStep2Binding
import im.vector.app.features.settings.VectorLocaleProvider
import im.voyage.app.R

/**
 * Step 2 of the key backup set-up: a passphrase, typed twice, that the backup key is made from;
 * or none, when the user skips to a recovery key alone.
 */
@AndroidEntryPoint
class KeysBackupSetupStep2Fragment : Hilt_KeysBackupSetupStep2Fragment<FragmentKeysBackupSetupStep2Binding>() {

    lateinit var vectorLocale: VectorLocaleProvider

    /**
     * Lazy because requireActivity only works once the fragment is attached; activity scope shares
     * isCreatingBackupVersion with the activity's waiting view.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[KeysBackupSetupSharedViewModel::class.java] }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentKeysBackupSetupStep2Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.keysBackupSetupStep2PassphraseEnterEdittext.doAfterTextChanged { views.keysBackupSetupStep2PassphraseEnterTil.error = null }
        views.keysBackupSetupStep2PassphraseConfirmEditText.doAfterTextChanged { views.keysBackupSetupStep2PassphraseConfirmTil.error = null }
        views.keysBackupSetupStep2PassphraseConfirmEditText.setOnEditorActionListener(doNextOnDone())
        views.keysBackupSetupStep2Button.setOnClickListener { doNext() }
        // Casts the host, so this fragment works only inside KeysBackupSetupActivity; any other
        // host throws a ClassCastException.
        views.keysBackupSetupStep2SkipButton.setOnClickListener { (activity as KeysBackupSetupActivity).createBackup(null) }
    }

    /** Goes on with the passphrase once it is given and typed the same twice. */
    fun doNext() {
        val passphrase = views.keysBackupSetupStep2PassphraseEnterEdittext.text?.toString().orEmpty()
        val confirmation = views.keysBackupSetupStep2PassphraseConfirmEditText.text?.toString().orEmpty()
        // The checks run in order and stop at the first match: an empty passphrase gets only the
        // empty error, even if the confirmation differs, and "abc" against "abd" gets only the
        // mismatch error.
        when {
            passphrase.isEmpty() -> views.keysBackupSetupStep2PassphraseEnterTil.error = getString(R.string.passphrase_empty_error_message)
            passphrase != confirmation -> views.keysBackupSetupStep2PassphraseConfirmTil.error = getString(R.string.passphrase_passphrase_does_not_match)
            // While a backup version is still being created, the click does nothing, so a second
            // tap does not start a second creation.
            viewModel.isCreatingBackupVersion.value != true -> (activity as KeysBackupSetupActivity).createBackup(passphrase)
        }
    }
}

