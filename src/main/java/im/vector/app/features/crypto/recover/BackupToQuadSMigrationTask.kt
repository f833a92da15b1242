/*
 * Unlocks the existing key backup with either its recovery key or its passphrase. Input that
 * passes the recovery key format check is used as it is. Any other input is treated as a
 * passphrase and turned into a key using the salt and iteration count in the backup's auth_data.
 * The key is checked against the current backup version and then saved for that version. Every
 * failure is thrown to the caller.
 */
package im.vector.app.features.crypto.recover

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.keysbackup.KeysBackupPassword
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import javax.inject.Inject

/**
 * Opens the server's key backup with its recovery key, or with its passphrase, and keeps the
 * recovery key on this device, so that the recovery set-up stores it in secret storage.
 */
class BackupToQuadSMigrationTask @Inject constructor(
        private val session: Session,
        private val stringProvider: StringProvider,
) {
    /**
     * Lets the cast of auth_data to Map<String, Any> compile without a warning.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(recoveryKeyOrPassphrase: String) {
        val keysBackup = session.cryptoService().keysBackupService()
        // Without a current backup version there is nothing to unlock.
        val current = keysBackup.getCurrentVersion() ?: throw IllegalStateException(stringProvider.getString(R.string.bootstrap_migration_backup_not_opened))
        val recoveryKey = if (RecoveryKey.isValidRecoveryKey(recoveryKeyOrPassphrase)) {
            recoveryKeyOrPassphrase
        } else {
            val authData = current["auth_data"] as? Map<String, Any>
            val salt = authData?.get("private_key_salt") as? String
            // Going through Number accepts the count whether the map holds it as Int, Long or
            // Double. For example, 500000.0 becomes 500000.
            val iterations = (authData?.get("private_key_iterations") as? Number)?.toInt()
            // A backup without both values cannot be opened with a passphrase, so the input is
            // reported as an invalid recovery key.
            if (salt == null || iterations == null) throw IllegalArgumentException(stringProvider.getString(R.string.bootstrap_invalid_recovery_key))
            RecoveryKey.computeRecoveryKey(KeysBackupPassword.retrievePrivateKeyWithPassword(recoveryKeyOrPassphrase, salt, iterations))
        }
        // A key with the right format, or a key derived from a wrong passphrase, can still fail
        // this check against the current version.
        if (!keysBackup.isValidRecoveryKeyForCurrentVersion(recoveryKey)) {
            throw IllegalArgumentException(stringProvider.getString(R.string.bootstrap_migration_backup_not_opened))
        }
        // Throws if version is missing or is not a String.
        keysBackup.saveBackupRecoveryKey(recoveryKey, current["version"] as String)
    }
}
