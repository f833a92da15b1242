package im.vector.app.features.crypto.keysbackup.settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState

data class KeysBackupSettingViewState(
        /** The server's latest backup version (its JSON), or null when there is none. */
        val keysBackupVersion: Map<String, Any>? = null,
        val keysBackupState: KeysBackupState? = null,
        /** Whether this device trusts the server's backup and sends its keys to it. */
        val keysBackupVersionTrust: Async<Boolean> = Uninitialized,
        val deleteBackupRequest: Async<Unit> = Uninitialized,
) : MavericksState
