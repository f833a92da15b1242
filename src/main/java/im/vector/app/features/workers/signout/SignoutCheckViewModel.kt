package im.vector.app.features.workers.signout

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.crypto.keys.KeysExporter
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupStateListener

/**
 * Checks before a sign-out whether the room keys are backed up, so the user can back them up or
 * export them first; follows the backup's state while shown.
 */
class SignoutCheckViewModel(
        initialState: SignoutCheckViewState,
        private val session: Session,
        private val keysExporter: KeysExporter,
) : VectorViewModel<SignoutCheckViewState, Unit, Unit>(initialState), KeysBackupStateListener {

    companion object : MavericksViewModelFactory<SignoutCheckViewModel, SignoutCheckViewState> by hiltMavericksViewModelFactory()

    private val keysBackupService = session.cryptoService().keysBackupService()

    init {
        setState { copy(userId = session.myUserId, keysBackupState = keysBackupService.state) }
        keysBackupService.addListener(this)
    }

    override fun onStateChange(newState: KeysBackupState) {
        setState { copy(keysBackupState = newState) }
    }

    override fun onCleared() {
        keysBackupService.removeListener(this)
        super.onCleared()
    }
}
