/*
 * Keeps the manage screen's state in step with the key backup service. On each backup state
 * change, and on any action not matched below, it refetches the latest version and whether this
 * device uses it. Deleting sends the delete, records that no backup is wanted, and refreshes. With
 * secret storage, set-up runs in two steps. First it prepares a backup and sends its recovery key
 * out to be stored. Then it creates the backup only when the same key comes back in a
 * StoreIn4SSuccess action. Without secret storage, the set-up screens take over.
 */
package im.vector.app.features.crypto.keysbackup.settings

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupStateListener
import org.gallarel.android.sdk.api.session.crypto.keysbackup.MegolmBackupCreationInfo

/**
 * The key backup's manage screen: its version and state, deleting it, and setting up a new one,
 * whose key goes into secret storage first when the user has it.
 */
class KeysBackupSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: KeysBackupSettingViewState,
        private val session: Session,
        private val sharedKeyBackupPreference: SharedKeyBackupPreference,
) : VectorViewModel<KeysBackupSettingViewState, KeyBackupSettingsAction, KeysBackupViewEvents>(initialState), KeysBackupStateListener {

    @AssistedFactory
    interface Factory {
        fun create(initialState: KeysBackupSettingViewState): KeysBackupSettingsViewModel
    }

    companion object : MavericksViewModelFactory<KeysBackupSettingsViewModel, KeysBackupSettingViewState> by hiltMavericksViewModelFactory() {
        // The screen's parameterless actions, which R8 left as instances of one class.
        val INIT = `KeyBackupSettingsAction$Init`.INSTANCE
        val GET_KEY_BACKUP_TRUST = `KeyBackupSettingsAction$Init`.GET_KEY_BACKUP_TRUST
        val DELETE_KEY_BACKUP = `KeyBackupSettingsAction$Init`.DELETE_KEY_BACKUP
        val SET_UP_KEY_BACKUP = `KeyBackupSettingsAction$Init`.SET_UP_KEY_BACKUP
    }

    private val keysBackupService = session.cryptoService().keysBackupService()

    /** A backup prepared while its key is being stored in secret storage. */
    private var pendingBackupCreationInfo: MegolmBackupCreationInfo? = null

    init {
        // Registered before the first refresh, so no state change between the two is missed. It is
        // removed in onCleared.
        keysBackupService.addListener(this)
        refresh()
    }

    override fun handle(action: KeyBackupSettingsAction) {
        // INIT, GET_KEY_BACKUP_TRUST and any other unmatched action fall through to a refresh.
        when {
            action is `KeyBackupSettingsAction$StoreIn4SSuccess` -> createPendingBackup(action.recoveryKey)
            action === DELETE_KEY_BACKUP -> deleteCurrentBackup()
            action === SET_UP_KEY_BACKUP -> setUpKeyBackup()
            else -> refresh()
        }
    }

    override fun onStateChange(newState: KeysBackupState) {
        // The new state shows at once, before the version fetch in refresh finishes.
        setState { copy(keysBackupState = newState) }
        refresh()
    }

    private fun refresh() {
        setState { copy(keysBackupState = keysBackupService.state, keysBackupVersionTrust = Loading()) }
        viewModelScope.launch {
            try {
                val version = keysBackupService.getCurrentVersion()
                // Trusted only when the server has a version, backup is enabled here, and that
                // same version is the one being backed up. A server version "4" with this device
                // on "4" gives true, and on "3" gives false.
                val trusted = version != null && keysBackupService.state.isEnabled &&
                        keysBackupService.currentBackupVersion == version["version"]
                setState { copy(keysBackupVersion = version, keysBackupState = keysBackupService.state, keysBackupVersionTrust = Success(trusted)) }
            } catch (failure: Throwable) {
                // On failure the old version and state stay, and only the trust becomes Fail.
                setState { copy(keysBackupVersionTrust = Fail(failure)) }
            }
        }
    }

    /** With secret storage set up, the new backup's key is stored there before the backup is made; else the set-up screens make it. */
    private fun setUpKeyBackup() {
        if (!session.sharedSecretStorageService().isRecoverySetup()) {
            // Without recovery set up there is nowhere to store the key, so the older set-up
            // screens make the backup.
            _viewEvents.post(`KeysBackupViewEvents$OpenLegacyCreateBackup`.INSTANCE)
            return
        }
        viewModelScope.launch {
            val info = keysBackupService.prepareKeysBackupVersion(null)
            // Held until the fragment reports the key stored. A second set-up overwrites it, and
            // after that an earlier key coming back no longer matches.
            pendingBackupCreationInfo = info
            _viewEvents.post(`KeysBackupViewEvents$RequestStore4SSecret`(info.recoveryKey))
        }
    }

    private fun createPendingBackup(recoveryKey: String) {
        // A key that doesn't match the prepared backup, or one that arrives with none prepared, is
        // ignored.
        val info = pendingBackupCreationInfo?.takeIf { it.recoveryKey == recoveryKey } ?: return
        pendingBackupCreationInfo = null
        viewModelScope.launch {
            try {
                keysBackupService.createKeysBackupVersion(info)
                // Every SharedKeyBackupPreference instance reads this same value, so the other key
                // backup screens see the choice.
                sharedKeyBackupPreference.isKeyBackupWanted = true
            } catch (failure: Throwable) {
                // The key is already in secret storage; keep the matching backup so it can still be made.
                pendingBackupCreationInfo = info
            }
            refresh()
        }
    }

    private fun deleteCurrentBackup() {
        // Deleting needs a string version from the state, and without one nothing happens.
        val version = withState(this) { it.keysBackupVersion?.get("version") as? String } ?: return
        setState { copy(deleteBackupRequest = Loading()) }
        viewModelScope.launch {
            try {
                keysBackupService.deleteBackup(version)
                // Recorded only after the server accepts the delete.
                sharedKeyBackupPreference.isKeyBackupWanted = false
                setState { copy(deleteBackupRequest = Success(Unit)) }
            } catch (failure: Throwable) {
                setState { copy(deleteBackupRequest = Fail(failure)) }
            }
            // Refetches after success or failure alike, so the screen shows whether the backup is
            // still there.
            refresh()
        }
    }

    override fun onCleared() {
        keysBackupService.removeListener(this)
        super.onCleared()
    }
}
