/*
 * Selects all key_info rows whose cross_signing_user_id equals the given value, returning eight
 * columns in a fixed order. Listeners are tied to the "key_info" key. The insert, delete-by-user
 * and both trust-update notifiers in this package emit that same key.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class KeyInfoSelectByUserQuery : Query<Any> {
    val queries: CryptoRoomQueries

    val cross_signing_user_id: String

    constructor(queries: CryptoRoomQueries, cross_signing_user_id: String, mapper: (SqlCursor) -> Any) : super(mapper) {
        this.queries = queries
        this.cross_signing_user_id = cross_signing_user_id
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("key_info", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("key_info", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // This column order is what KeyInfoSelectByUserMapper reads by index: id, user id, key,
        // usages, signatures, then the three trust fields.
        return queries.driver.executeQuery(
            identifier = null,
            sql = """
            |SELECT key_info.id, key_info.cross_signing_user_id, key_info.public_key_base64, key_info.usages, key_info.signatures, key_info.has_trust_level, key_info.trust_cross_signed_verified, key_info.trust_locally_verified FROM key_info WHERE cross_signing_user_id = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            // The only placeholder receives cross_signing_user_id at index 0, matching parameters
            // = 1.
            bindString(0, cross_signing_user_id)
        }
    }

    /**
     * Names the source .sq file and query label, which helps identify this query in logs.
     */
    override fun toString(): String = "CryptoCrossSigning.sq:keyInfoSelectByUser"
}
