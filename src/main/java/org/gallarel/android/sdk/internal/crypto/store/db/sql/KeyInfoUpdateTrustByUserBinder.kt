/*
 * Binds two nullable trust longs at indices 0 and 1, then a cross_signing_user_id string at index
 * 2. Either trust value may be bound as null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KeyInfoUpdateTrustByUserBinder : (SqlPreparedStatement) -> Unit {
    private val trust_cross_signed_verified: Long?

    private val trust_locally_verified: Long?

    private val cross_signing_user_id: String

    constructor(
        trust_cross_signed_verified: Long?,
        trust_locally_verified: Long?,
        cross_signing_user_id: String
    ) : super() {
        this.trust_cross_signed_verified = trust_cross_signed_verified
        this.trust_locally_verified = trust_locally_verified
        this.cross_signing_user_id = cross_signing_user_id
    }

    override fun invoke(statement: SqlPreparedStatement) {
        // The order is fixed: cross-signed trust first, local trust second, user id last.
        // Reordering these calls would silently write each value into the other's column.
        statement.bindLong(0, trust_cross_signed_verified)
        statement.bindLong(1, trust_locally_verified)
        statement.bindString(2, cross_signing_user_id)
    }
}
