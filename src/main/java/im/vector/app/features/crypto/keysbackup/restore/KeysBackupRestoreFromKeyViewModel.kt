/*
 * Holds the typed recovery key and its error text. Each edit clears the error, and a restore first
 * checks the trimmed key's format, so only a well-formed key reaches the shared view model.
 */
package im.vector.app.features.crypto.keysbackup.restore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import javax.inject.Inject

/** The recovery key the user types: checked for its format before the backup is asked. */
class KeysBackupRestoreFromKeyViewModel @Inject constructor(
        private val stringProvider: StringProvider,
) : ViewModel() {

    val recoveryCode = MutableLiveData<String?>(null)
    val recoveryCodeErrorText = MutableLiveData<String?>(null)

    fun updateCode(newValue: String) {
        recoveryCode.value = newValue
        recoveryCodeErrorText.value = null
    }

    fun recoverKeys(sharedViewModel: KeysBackupRestoreSharedViewModel) {
        // Spaces around a pasted key are dropped, and a null code becomes empty and fails the
        // check below.
        val code = recoveryCode.value?.trim().orEmpty()
        if (!RecoveryKey.isValidRecoveryKey(code)) {
            recoveryCodeErrorText.value = stringProvider.getString(R.string.keys_backup_recovery_code_error_decrypt)
            return
        }
        sharedViewModel.recoverUsingBackupRecoveryKey(code)
    }
}
