package org.gallarel.android.sdk.api.session.crypto.keysbackup

/**
 * The key backup's recovery key kept on this device, and the backup version it opens.
 */
data class SavedKeyBackupKeyInfo(
        val recoveryKey: String,
        val version: String
)
