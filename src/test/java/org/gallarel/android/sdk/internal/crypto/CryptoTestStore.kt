/*
 * Opens the SQL crypto store of one device the way a session does. The SQLite file is wrapped in
 * the generated database. A SqlCryptoStore is built over it for the given user and device. That
 * store is then wrapped in an AndroidCryptoStore, which is opened before it is returned.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.CrossSigningKeysMapper
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.MyDeviceLastSeenInfoEntityMapper
import org.gallarel.android.sdk.internal.crypto.store.db.sql.AndroidCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.`CryptoSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import java.io.File

/** The crypto store of one device over the SQLite file [file], opened as the session opens it. */
internal fun sqlCryptoStore(file: File, userId: String, deviceId: String): AndroidCryptoStore {
    val database = CryptoSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`CryptoSqlDatabaseImpl$Schema`.INSTANCE, file))
    // The same database object goes to both this store and the wrapper at the return, so both work
    // on the same file.
    val store = SqlCryptoStore(database, Dispatchers.IO, CrossSigningKeysMapper(MoshiProvider.providesMoshi()), userId, deviceId, DefaultClock(),
            MyDeviceLastSeenInfoEntityMapper())
    // open() runs inside also, so the caller only ever receives a store that is already open.
    return AndroidCryptoStore(store, database, DefaultClock()).also { it.open() }
}
