package im.vector.app.features.workers.signout

import android.content.SharedPreferences
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import org.gallarel.android.sdk.api.session.Session

/**
 * The state of the server's key backup, for the banner that asks to set it up.
 */
class ServerBackupStatusViewModel(
        initialState: ServerBackupStatusViewState,
        private val session: Session,
        private val sharedPreferences: SharedPreferences,
        private val sharedKeyBackupPreference: SharedKeyBackupPreference,
) : VectorViewModel<ServerBackupStatusViewState, Unit, Unit>(initialState)
