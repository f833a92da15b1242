package org.gallarel.android.sdk.api.session.crypto.keysbackup

import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult

/**
 * The server-side backup of this account's room keys, encrypted to a key that only the user's
 * recovery key (or passphrase) opens.
 */
interface KeysBackupService {
    val state: KeysBackupState

    /** The backup version this device sends keys to, when backup is on. */
    val currentBackupVersion: String?

    fun addListener(listener: KeysBackupStateListener)

    fun removeListener(listener: KeysBackupStateListener)

    /** Makes a new backup key (from a passphrase when given) and its signed auth data. */
    suspend fun prepareKeysBackupVersion(password: String?): MegolmBackupCreationInfo

    /** Creates the version on the server and starts sending keys to it; returns the version. */
    suspend fun createKeysBackupVersion(keysBackupCreationInfo: MegolmBackupCreationInfo): String

    /** The current version on the server as JSON ({version, algorithm, auth_data, count, etag}), or null. */
    suspend fun getCurrentVersion(): Map<String, Any>?

    /** Checks the server's backup and turns backup on when this device trusts it. */
    suspend fun checkAndStartKeysBackup()

    /** Sends the keys not yet backed up. */
    suspend fun backupAllGroupSessions()

    suspend fun deleteBackup(version: String)

    /** Whether a recovery key opens the given backup version. */
    suspend fun isValidRecoveryKeyForCurrentVersion(recoveryKey: String): Boolean

    /** Downloads and imports the backed-up keys (of a room or session when given). */
    suspend fun restoreKeysWithRecoveryKey(version: String, recoveryKey: String, roomId: String? = null, sessionId: String? = null): ImportRoomKeysResult

    suspend fun restoreKeyBackupWithPassword(version: String, password: String, roomId: String? = null, sessionId: String? = null): ImportRoomKeysResult

    /** Keeps the recovery key on this device (secret storage and gossip hand it over too). */
    fun saveBackupRecoveryKey(recoveryKey: String?, version: String?)

    fun getKeyBackupRecoveryKeyInfo(): SavedKeyBackupKeyInfo?
}
