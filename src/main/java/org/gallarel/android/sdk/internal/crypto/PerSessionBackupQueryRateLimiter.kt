package org.gallarel.android.sdk.internal.crypto

import dagger.Lazy
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService
import timber.log.Timber

/**
 * Looks up a missing room key in the key backup before other devices are asked for it, at most
 * once a minute per session, and only when this device holds the backup's recovery key.
 */
internal class PerSessionBackupQueryRateLimiter(
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val keysBackupService: Lazy<KeysBackupService>
) {
    private val lastTry = HashMap<String, Long>()

    /** Whether the key of the session could be restored from the backup. */
    suspend fun tryFromBackupIfPossible(sessionId: String, roomId: String): Boolean {
        val now = System.currentTimeMillis()
        val key = "$roomId|$sessionId"
        synchronized(lastTry) {
            val previous = lastTry[key]
            if (previous != null && now - previous < MIN_TRY_INTERVAL_MS) return false
            lastTry[key] = now
        }
        val service = keysBackupService.get()
        val saved = service.getKeyBackupRecoveryKeyInfo() ?: return false
        return withContext(coroutineDispatchers.io) {
            try {
                service.restoreKeysWithRecoveryKey(saved.version, saved.recoveryKey, roomId, sessionId).successfullyNumberOfImportedKeys > 0
            } catch (failure: Throwable) {
                Timber.w(failure, "## tryFromBackupIfPossible() : $sessionId not in the backup")
                false
            }
        }
    }

    companion object {
        const val MIN_TRY_INTERVAL_MS = 60_000L
    }
}
