package org.gallarel.android.sdk.api.session.crypto.keysbackup

/**
 * What this device last learned of the server's key backup: the hash of its content (etag) and
 * how many keys it holds.
 */
data class KeysBackupData(
        var backupLastServerHash: String? = null,
        var backupLastServerNumberOfKeys: Int? = null
)
