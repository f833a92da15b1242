package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.database.RealmKeysUtils
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask
import java.io.File

/** Removes what a signed-out session kept on the device: its work, params, databases and files. */
class CleanupSession internal constructor(
        private val workManagerScheduler: WorkManagerTaskScheduler,
        private val sessionId: String,
        private val sessionManager: SessionManager,
        private val sessionParamsStore: SqlSessionParamsStore,
        private val clearSessionDataTask: ClearCacheTask,
        private val clearCryptoDataTask: ClearCacheTask,
        private val sessionFiles: File,
        private val sessionCache: File,
        @Suppress("unused") private val realmKeysUtils: RealmKeysUtils,
        @Suppress("unused") private val userMd5: String,
) {
    suspend fun cleanup() {
        workManagerScheduler.cancelUniqueWork(sessionId)
        sessionManager.releaseSession(sessionId)
        sessionParamsStore.delete(sessionId)
        clearSessionDataTask.execute(Unit)
        clearCryptoDataTask.execute(Unit)
        sessionFiles.deleteRecursively()
        sessionCache.deleteRecursively()
    }
}
