package im.vector.app.features.crypto.keysbackup.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import im.vector.lib.core.utils.timer.Clock
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService
import javax.inject.Inject

/**
 * The key backup set-up shared by its three steps: the passphrase of step 2 (or none), the backup
 * version made from it on the server, and the recovery key that step 3 shows.
 */
class KeysBackupSetupSharedViewModel @Inject constructor(
        private val clock: Clock,
        private val sharedKeyBackupPreference: SharedKeyBackupPreference,
) : ViewModel() {

    /** The step to show next: [NAVIGATE_TO_STEP_2], [NAVIGATE_TO_STEP_3] or [NAVIGATE_FINISH]. */
    val navigateEvent = MutableLiveData<String?>()
    val recoveryKey = MutableLiveData<String?>()
    val isCreatingBackupVersion = MutableLiveData(false)
    val creatingBackupError = MutableLiveData<Throwable?>()
    var passphrase: String? = null
    var keysVersion: String? = null

    /**
     * Makes the backup key (from [passphrase] when given), creates its version on the server, which
     * starts the backup, and then shows its recovery key. A failure is kept for the screen to show.
     */
    fun prepareRecoveryKey(keysBackup: KeysBackupService, passphrase: String?) {
        this.passphrase = passphrase
        creatingBackupError.value = null
        isCreatingBackupVersion.value = true
        viewModelScope.launch {
            try {
                val info = keysBackup.prepareKeysBackupVersion(passphrase)
                keysVersion = keysBackup.createKeysBackupVersion(info)
                recoveryKey.value = info.recoveryKey
                navigateEvent.value = NAVIGATE_TO_STEP_3
            } catch (failure: Throwable) {
                creatingBackupError.value = failure
            } finally {
                isCreatingBackupVersion.value = false
            }
        }
    }

    companion object {
        const val NAVIGATE_TO_STEP_2 = "NAVIGATE_TO_STEP_2"
        const val NAVIGATE_TO_STEP_3 = "NAVIGATE_TO_STEP_3"
        const val NAVIGATE_FINISH = "NAVIGATE_FINISH"
    }
}
