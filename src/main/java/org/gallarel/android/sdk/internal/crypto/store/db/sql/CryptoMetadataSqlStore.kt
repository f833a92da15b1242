/*
 * Wraps the crypto_metadata queries: it reads the first row, or null when the table is empty, and
 * updates each of the three private key columns with its own query.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl

/** The device's single crypto_metadata row: account, flags, backup version and private keys. */
internal class CryptoMetadataSqlStore(val database: CryptoSqlDatabaseImpl) {
    val queries get() = database.cryptoMetadataQueries

    fun get(): Crypto_metadata? = queries.metadataSelectFirst().executeAsOneOrNull()

    fun storeMSKPrivateKey(key: String?) = queries.metadataUpdateMskPrivateKey(key)

    fun storeSSKPrivateKey(key: String?) = queries.metadataUpdateSskPrivateKey(key)

    fun storeUSKPrivateKey(key: String?) = queries.metadataUpdateUskPrivateKey(key)
}
