/*
 * Scoped to the restore activity and shared by its fragments, it fetches the latest backup
 * version, decides which screen opens first, and runs the restore with either secret. The screens
 * follow its LiveData: loadingEvent holds the text while work runs, navigateEvent names the next
 * screen, importKeyResult carries the counts to the success screen, and importRoomKeysFailure
 * carries the error text. initSession must come before any other call, because every call reads
 * the lateinit session.
 */
package im.vector.app.features.crypto.keysbackup.restore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import javax.inject.Inject

/**
 * What the key backup restore screens share: the session's latest backup version, the restore
 * with its recovery key or passphrase, and where the screens go next.
 */
class KeysBackupRestoreSharedViewModel @Inject constructor(
        private val stringProvider: StringProvider,
        private val matrix: Matrix,
) : ViewModel() {

    lateinit var session: Session

    /** The server's latest backup version (its JSON), once fetched. */
    val keyVersionResult = MutableLiveData<Map<String, Any>?>(null)
    /**
     * True when the backup was made from a passphrase. It is also false until the version arrives.
     */
    val keySourceModel = MutableLiveData<Boolean>(false)

    val loadingEvent = MutableLiveData<String?>(null)
    /**
     * Holds one of the NAVIGATE_ constants below. This view model and the passphrase screen's link
     * set it.
     */
    val navigateEvent = MutableLiveData<String?>(null)
    val importKeyResult = MutableLiveData<ImportRoomKeysResult?>(null)
    val importRoomKeysFailure = MutableLiveData<String?>(null)

    fun initSession(session: Session) {
        this.session = session
    }

    /** Fetches the latest backup version; a backup made with a passphrase opens with it first. */
    fun getLatestVersion() {
        loadingEvent.value = stringProvider.getString(R.string.keys_backup_restore_is_getting_backup_version)
        viewModelScope.launch {
            try {
                val version = session.cryptoService().keysBackupService().getCurrentVersion()
                loadingEvent.value = null
                if (version == null) {
                    navigateEvent.value = NAVIGATE_FAILED_TO_LOAD_KEYS
                    return@launch
                }
                keyVersionResult.value = version
                @Suppress("UNCHECKED_CAST")
                val withPassphrase = (version["auth_data"] as? Map<String, Any>)?.get("private_key_salt") != null
                keySourceModel.value = withPassphrase
                // Without a passphrase, the recovery key screen is the only way in.
                if (!withPassphrase) navigateEvent.value = NAVIGATE_TO_RECOVER_WITH_KEY
            } catch (failure: Throwable) {
                loadingEvent.value = null
                importRoomKeysFailure.value = failure.localizedMessage
                navigateEvent.value = NAVIGATE_FAILED_TO_LOAD_KEYS
            }
        }
    }

    fun recoverUsingBackupRecoveryKey(recoveryKey: String) = restore { version ->
        session.cryptoService().keysBackupService().restoreKeysWithRecoveryKey(version, recoveryKey)
    }

    fun recoverUsingBackupPass(passphrase: String) = restore { version ->
        session.cryptoService().keysBackupService().restoreKeyBackupWithPassword(version, passphrase)
    }

    private fun restore(block: suspend (String) -> ImportRoomKeysResult) {
        // Without a fetched version, or with a "version" that isn't a string, the restore does
        // nothing: no loading text and no error.
        val version = keyVersionResult.value?.get("version") as? String ?: return
        loadingEvent.value = stringProvider.getString(R.string.keys_backup_restoring_waiting_message)
        // Screens ignore a null failure, so their error text stays until the next failure or edit.
        importRoomKeysFailure.value = null
        viewModelScope.launch {
            try {
                val result = block(version)
                // Keys opened with this key are worth sending to the backup from here on too.
                session.cryptoService().keysBackupService().checkAndStartKeysBackup()
                importKeyResult.value = result
                navigateEvent.value = NAVIGATE_TO_SUCCESS
            } catch (failure: Throwable) {
                // Every failure, whether a wrong secret or anything else, shows the same decrypt
                // error text.
                importRoomKeysFailure.value = stringProvider.getString(R.string.keys_backup_recovery_code_error_decrypt)
            } finally {
                // Runs on success and on failure alike, so the title always goes back to normal.
                loadingEvent.value = null
            }
        }
    }

    companion object {
        const val NAVIGATE_TO_RECOVER_WITH_KEY = "NAVIGATE_TO_RECOVER_WITH_KEY"
        const val NAVIGATE_TO_SUCCESS = "NAVIGATE_TO_SUCCESS"
        const val NAVIGATE_FAILED_TO_LOAD_KEYS = "NAVIGATE_FAILED_TO_LOAD_KEYS"
    }
}
