package im.vector.app.features.crypto.keysbackup

import javax.inject.Inject

/**
 * Whether a key backup is kept on the server alongside secret storage. One value for the whole
 * app: the key backup screens and the recovery set-up each get their own instance, and all read
 * and set the same choice.
 */
class SharedKeyBackupPreference @Inject constructor() {
    var isKeyBackupWanted: Boolean
        get() = keyBackupWanted
        set(value) {
            keyBackupWanted = value
        }

    private companion object {
        @Volatile
        var keyBackupWanted = true
    }
}
