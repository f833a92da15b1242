/*
 * Holds the typed passphrase and its error text. Each edit clears the error. A restore with an
 * empty passphrase only sets the error, and any other value goes to the shared view model
 * unchanged.
 */
package im.vector.app.features.crypto.keysbackup.restore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import javax.inject.Inject

/** The backup's passphrase the user types. */
class KeysBackupRestoreFromPassphraseViewModel @Inject constructor(
        private val stringProvider: StringProvider,
) : ViewModel() {

    val passphrase = MutableLiveData<String?>(null)
    val passphraseErrorText = MutableLiveData<String?>(null)

    fun updatePassphrase(newValue: String) {
        passphrase.value = newValue
        passphraseErrorText.value = null
    }

    fun recoverKeys(sharedViewModel: KeysBackupRestoreSharedViewModel) {
        // Not trimmed, unlike the recovery key: a passphrase of only spaces passes this check.
        val value = passphrase.value.orEmpty()
        if (value.isEmpty()) {
            passphraseErrorText.value = stringProvider.getString(R.string.passphrase_empty_error_message)
            return
        }
        sharedViewModel.recoverUsingBackupPass(value)
    }
}
