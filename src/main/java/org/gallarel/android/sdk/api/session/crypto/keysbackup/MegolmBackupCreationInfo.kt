package org.gallarel.android.sdk.api.session.crypto.keysbackup

/**
 * A key backup version ready to be created on the server: its algorithm, its signed auth data
 * (public key, and salt and iterations when a passphrase made the key) and the recovery key to
 * show the user.
 */
data class MegolmBackupCreationInfo(
        val algorithm: String,
        val authData: Map<String, Any>,
        val recoveryKey: String
)
