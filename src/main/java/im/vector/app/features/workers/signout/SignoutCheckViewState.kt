package im.vector.app.features.workers.signout

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState

/**
 * What signing out would lose: whether the room keys are backed up on the server.
 */
data class SignoutCheckViewState(
        val userId: String = "",
        val keysBackupState: KeysBackupState = KeysBackupState.Unknown,
) : MavericksState
