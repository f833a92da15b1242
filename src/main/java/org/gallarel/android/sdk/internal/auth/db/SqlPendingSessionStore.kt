package org.gallarel.android.sdk.internal.auth.db

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.auth.PendingSessionData
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import java.util.Collections
import java.util.WeakHashMap
import javax.inject.Inject

/**
 * Holds the sign-in or registration under way, one per auth database, so that every store over
 * the same database sees it. The database has no table for it, so it lives as long as the
 * process.
 */
class SqlPendingSessionStore @Inject constructor(
        @Suppress("unused") private val mapper: PendingSessionMapper,
        private val database: AuthSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
) {
    fun savePendingSessionData(pendingSessionData: PendingSessionData) {
        pendingByDatabase[database] = pendingSessionData
    }

    fun getPendingSessionData(): PendingSessionData? = pendingByDatabase[database]

    fun delete() {
        pendingByDatabase.remove(database)
    }

    private companion object {
        val pendingByDatabase: MutableMap<AuthSqlDatabaseImpl, PendingSessionData> = Collections.synchronizedMap(WeakHashMap())
    }
}

/** The graph's mapper for pending session data; kept for the store's constructor. */
class PendingSessionMapper @Inject constructor(@Suppress("unused") private val moshi: Moshi)
