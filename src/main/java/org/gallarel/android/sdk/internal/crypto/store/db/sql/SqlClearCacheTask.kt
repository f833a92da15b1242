package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask

/** Clears every crypto table of the session in one transaction. */
internal class SqlClearCacheTask(private val database: CryptoSqlDatabaseImpl) : ClearCacheTask {
    override suspend fun execute(params: Unit) {
        database.transaction { database.cryptoDeleteAllQueries.deleteAll() }
    }
}
