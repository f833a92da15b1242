/*
 * Called at the end of DefaultDeactivateAccountTask.execute, after the identity-server sign-out.
 * Each step is awaited in turn, so the order in cleanup is the order in which things are removed.
 */
package org.gallarel.android.sdk.internal.session.cleanup

import java.io.File
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.database.RealmKeysUtils
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask

/** Removes what a signed-out session leaves on the device: its background work, its stored params, its databases' contents and its files. */
internal class CleanupSession(
        private val workManagerScheduler: WorkManagerTaskScheduler,
        private val sessionId: String,
        private val sessionManager: SessionManager,
        private val sessionParamsStore: SqlSessionParamsStore,
        private val clearSessionDataTask: ClearCacheTask,
        private val clearCryptoDataTask: ClearCacheTask,
        private val sessionFiles: File,
        private val sessionCache: File,
        private val realmKeysUtils: RealmKeysUtils,
        private val userMd5: String,
) {
    suspend fun cleanup() {
        // Background work keyed by the session id is cancelled, and the session released, before
        // any data is removed. Nothing here catches an exception, so a failing step stops every
        // step after it.
        workManagerScheduler.cancelUniqueWork(sessionId)
        sessionManager.releaseSession(sessionId)
        sessionParamsStore.delete(sessionId)
        clearSessionDataTask.execute(Unit)
        clearCryptoDataTask.execute(Unit)
        sessionFiles.deleteRecursively()
        sessionCache.deleteRecursively()
    }
}
